/*
 * Holds a shared, static list of employment entries, each an immutable record of six strings: id,
 * address, qualification, experience, description and date.
 */
package com.lanmelia.anas.em_syria.dummy;

import java.util.ArrayList;
import java.util.List;

public class DummyEmployment {

    /**
     * A list of items.
     */
    public static final List<DummyItem> ITEMS = new ArrayList<DummyItem>();



    /**
     * A dummy item representing a piece of content.
     */
    public static class DummyItem {
        public final String id;
        public final String address;
        public final String qualification;
        public final String experience;
        public final String description;
        public final String date;
        /**
         * Each field is final and set only here, in argument order, and no argument is checked for
         * null.
         */
        public DummyItem(String id, String address, String qualification,String experience,String description,String date) {
            this.id = id;
            this.address = address;
            this.qualification = qualification;
            this.experience = experience;
            this.description = description;
            this.date = date;
        }

        @Override
        public String toString() {
            // Returns an empty string rather than any field, so converting an item to text yields
            // nothing visible.
            return "";
        }
    }
}
