/*
 * Holds a shared, static list of pharmacy entries, each an immutable record of an id, an address,
 * a date, and start and end work times, all kept as strings.
 */
package com.lanmelia.anas.em_syria.dummy;

import java.util.ArrayList;
import java.util.List;

public class DummyPharmacy {

    /**
     * A list of items.
     */
    public static final List<DummyItem> ITEMS = new ArrayList<DummyItem>();



    /**
     * A dummy item representing a piece of content.
     */
    public static class DummyItem {
        public final String id;
        public final String pharmacy_address;
        public final String pharmacy_date;
        public final String pharmacy_start_worktime;
        public final String pharmacy_end_worktime;
        /**
         * Arguments are stored in the order given without parsing, so the work times keep whatever
         * text format the caller supplies.
         */
        public DummyItem(String id, String pharmacy_address, String pharmacy_date, String pharmacy_start_worktime, String pharmacy_end_worktime) {
            this.id = id;
            this.pharmacy_address = pharmacy_address;
            this.pharmacy_date = pharmacy_date;
            this.pharmacy_start_worktime = pharmacy_start_worktime;
            this.pharmacy_end_worktime = pharmacy_end_worktime;
        }

        @Override
        public String toString() {
            // Returns an empty string, so converting an item to text yields nothing visible.
            return "";
        }
    }
}
