/*
 * Keeps the gas-station rows in one static list that GasstationFragment fills. Each item holds an
 * address and a fuel field as the server's strings.
 */
package com.lanmelia.anas.em_syria.dummy;

import java.util.ArrayList;
import java.util.List;

/**
 * The gas stations of the user's city: one static list shared by every caller.
 */
public class DummyGasstation {

    public static final List<DummyItem> ITEMS = new ArrayList<DummyItem>();

    public static class DummyItem {
        /**
         * The row's gas_id.
         */
        public final String id;
        public final String gas_address;
        public final String gas_fuel;

        public DummyItem(String id, String gas_address, String gas_fuel) {
            this.id = id;
            this.gas_address = gas_address;
            this.gas_fuel = gas_fuel;
        }
    }
}
