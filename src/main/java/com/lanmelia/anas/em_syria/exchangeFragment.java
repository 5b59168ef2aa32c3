/*
 * Fills the exchange panel: getexchangelist asks the server for the user's city, each row becomes
 * a DummyExchange item, and a tap goes to the host through the listener.
 */
package com.lanmelia.anas.em_syria;

import com.lanmelia.anas.em_syria.dummy.DummyExchange;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The exchange rates of the user's city, in their panel of CategoryActivity. The host must implement
 * {@link OnListFragmentInteractionListener}.
 */
public class exchangeFragment extends ServerListFragment<DummyExchange.DummyItem> {

    /**
     * The panel's fragment, which getexchangelist fills.
     */
    static exchangeFragment fragment;

    public exchangeFragment() {
        super(DummyExchange.ITEMS);
        // getexchangelist uses the newest instance, which must be attached with its view created
        // first.
        fragment = this;
    }

    /**
     * Loads the exchange rates of the user's city into DummyExchange.ITEMS and shows them.
     */
    public static void getexchangelist() {
        fragment.load(URLFactory.get_exchange(User.get_city_user(fragment.getContext())));
    }

    @Override
    DummyExchange.DummyItem item(JSONObject row) throws JSONException {
        return new DummyExchange.DummyItem(row.getString("exchange_id"), row.getString("currency"), row.getString("buy"), row.getString("sell"));
    }

    @Override
    String text(DummyExchange.DummyItem item) {
        // The row's layout lives in R.string.exchange_row, which receives currency, buy and sell
        // as its first, second and third arguments.
        return getString(R.string.exchange_row, item.currency, item.buy, item.sell);
    }

    /**
     * The cast throws ClassCastException if the host does not implement the listener.
     */
    @Override
    void onItem(DummyExchange.DummyItem item) {
        ((OnListFragmentInteractionListener) getActivity()).onListFragmentInteraction(item);
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyExchange.DummyItem item);
    }
}
