/*
 * Fills the pharmacy panel: getpharmacylist asks the server for the user's city, each row becomes
 * a DummyPharmacy item, and a tap goes to the host through the listener.
 */
package com.lanmelia.anas.em_syria;

import com.lanmelia.anas.em_syria.dummy.DummyPharmacy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The on-duty pharmacies of the user's city, in their panel of CategoryActivity. The host must implement
 * {@link OnListFragmentInteractionListener}.
 */
public class pharmacyFragment extends ServerListFragment<DummyPharmacy.DummyItem> {

    /**
     * The panel's fragment, which getpharmacylist fills.
     */
    static pharmacyFragment fragment;

    public pharmacyFragment() {
        super(DummyPharmacy.ITEMS);
        // getpharmacylist uses the newest instance, which must be attached with its view created
        // first.
        fragment = this;
    }

    /**
     * Loads the on-duty pharmacies of the user's city into DummyPharmacy.ITEMS and shows them.
     */
    public static void getpharmacylist() {
        fragment.load(URLFactory.get_pharmacy(User.get_city_user(fragment.getContext())));
    }

    @Override
    DummyPharmacy.DummyItem item(JSONObject row) throws JSONException {
        // The date and the start and end times stay the server's strings; nothing here parses or
        // checks them.
        return new DummyPharmacy.DummyItem(row.getString("pharmacy_id"), row.getString("pharmacy_address"), row.getString("pharmacy_date"),
                row.getString("pharmacy_start_worktime"), row.getString("pharmacy_end_worktime"));
    }

    @Override
    String text(DummyPharmacy.DummyItem item) {
        // The address is on the first line. The second line holds the date, two spaces, then the
        // hours as start - end.
        return item.pharmacy_address + "\n" + item.pharmacy_date + "  " + item.pharmacy_start_worktime + " - " + item.pharmacy_end_worktime;
    }

    @Override
    void onItem(DummyPharmacy.DummyItem item) {
        ((OnListFragmentInteractionListener) getActivity()).onListFragmentInteraction(item);
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyPharmacy.DummyItem item);
    }
}
