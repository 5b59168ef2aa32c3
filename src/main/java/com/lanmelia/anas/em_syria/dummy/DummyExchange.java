/*
 * Keeps the exchange rows in one static list that exchangeFragment fills. Each item holds a
 * currency with its buy and sell values, kept as the server's strings.
 */
package com.lanmelia.anas.em_syria.dummy;

import java.util.ArrayList;
import java.util.List;

/**
 * The exchange rates of the user's city: one static list shared by every caller.
 */
public class DummyExchange {

    public static final List<DummyItem> ITEMS = new ArrayList<DummyItem>();

    public static class DummyItem {
        /**
         * The row's exchange_id from the server.
         */
        public final String id;
        public final String currency;
        public final String buy;
        public final String sell;

        public DummyItem(String id, String currency, String buy, String sell) {
            this.id = id;
            this.currency = currency;
            this.buy = buy;
            this.sell = sell;
        }
    }
}
