/*
 * Holds the advertisement list and its paging state in static fields, so every fragment, adapter
 * and test sees one shared list, category and block counter.
 */
package com.lanmelia.anas.em_syria.dummy;

import java.util.ArrayList;
import java.util.List;

/**
 * The advertisements shown by AdvertisementActivity: one static list shared by every caller.
 */
public class DummyAdvertising {

    /**
     * The reference never changes; whoever loads the advertisements changes the contents in place.
     */
    public static final List<DummyItem> ITEMS = new ArrayList<DummyItem>();

    /**
     * Category of the advertisements in ITEMS.
     */
    public static String cat = "";

    /**
     * Number of the last block of advertisements asked for.
     */
    public static int number_bloke = 1;

    public static class DummyItem {
        public final String company_name;
        public final String date;
        public final String details;
        public final String logo;
        public final String image;
        /**
         * The id handed to CompanyActivity when the advertisement is tapped.
         */
        public final String company_id;

        public DummyItem(String company_name, String date, String details, String logo, String image, String company_id) {
            this.company_name = company_name;
            this.date = date;
            this.details = details;
            this.logo = logo;
            this.image = image;
            this.company_id = company_id;
        }
    }
}
