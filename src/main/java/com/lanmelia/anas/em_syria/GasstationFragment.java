/*
 * Fills the gas-station panel: getgaslist asks the server for the user's city, ServerListFragment
 * parses the rows into DummyGasstation.ITEMS, and a tap goes to the host activity through the
 * listener.
 */
package com.lanmelia.anas.em_syria;

import com.lanmelia.anas.em_syria.dummy.DummyGasstation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gas stations of the user's city, in their panel of CategoryActivity. The host must implement
 * {@link OnListFragmentInteractionListener}.
 */
public class GasstationFragment extends ServerListFragment<DummyGasstation.DummyItem> {

    /**
     * The panel's fragment, which getgaslist fills.
     */
    static GasstationFragment fragment;

    public GasstationFragment() {
        super(DummyGasstation.ITEMS);
        // Each new instance replaces the static reference, so getgaslist always works on the most
        // recently created one.
        fragment = this;
    }

    /**
     * Loads the gas stations of the user's city into DummyGasstation.ITEMS and shows them.
     */
    public static void getgaslist() {
        // The fragment must be attached with its view created: getContext supplies the city, and
        // load's answer goes to its recyclerView.
        fragment.load(URLFactory.get_gasstation(User.get_city_user(fragment.getContext())));
    }

    @Override
    DummyGasstation.DummyItem item(JSONObject row) throws JSONException {
        return new DummyGasstation.DummyItem(row.getString("gas_id"), row.getString("gas_address"), row.getString("gas_fuel"));
    }

    @Override
    String text(DummyGasstation.DummyItem item) {
        return item.gas_address + "\n" + item.gas_fuel;
    }

    /**
     * The cast throws ClassCastException if the host does not implement the listener.
     */
    @Override
    void onItem(DummyGasstation.DummyItem item) {
        ((OnListFragmentInteractionListener) getActivity()).onListFragmentInteraction(item);
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyGasstation.DummyItem item);
    }
}
