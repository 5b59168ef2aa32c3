/*
 * Keeps a company's products in one static list that CompanyproductsFragment fills, so a
 * successful load for another company replaces what the previous one left.
 */
package com.lanmelia.anas.em_syria.dummy;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of the company shown: one static list shared by every caller.
 */
public class DummyProduct {

    public static final List<DummyItem> ITEMS = new ArrayList<DummyItem>();

    public static class DummyItem {
        public final String id;
        public final String product_name;
        public final String product_price;
        /**
         * An image URL in which "localhost" has already been swapped for URLFactory.ip_server.
         */
        public final String product_img;

        public DummyItem(String id, String product_name, String product_price, String product_img) {
            this.id = id;
            this.product_name = product_name;
            this.product_price = product_price;
            this.product_img = product_img;
        }
    }
}
