/*
 * Fills the job-offer panel: getemploymentlist asks the server for the user's city, each row
 * becomes a DummyEmployment item, and a tap goes to the host activity through the listener.
 */
package com.lanmelia.anas.em_syria;

import com.lanmelia.anas.em_syria.dummy.DummyEmployment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The job offers of the user's city, in their panel of CategoryActivity. The host must implement
 * {@link OnListFragmentInteractionListener}.
 */
public class employmentFragment extends ServerListFragment<DummyEmployment.DummyItem> {

    /**
     * The panel's fragment, which getemploymentlist fills.
     */
    static employmentFragment fragment;

    public employmentFragment() {
        super(DummyEmployment.ITEMS);
        // The newest instance replaces the static one that getemploymentlist uses. It must be
        // attached, with its view created, before that call.
        fragment = this;
    }

    /**
     * Loads the job offers of the user's city into DummyEmployment.ITEMS and shows them.
     */
    public static void getemploymentlist() {
        fragment.load(URLFactory.get_employment(User.get_city_user(fragment.getContext())));
    }

    @Override
    DummyEmployment.DummyItem item(JSONObject row) throws JSONException {
        // If any of the six keys is missing, this throws and load skips that row.
        return new DummyEmployment.DummyItem(row.getString("employment_id"), row.getString("address"), row.getString("qualification"),
                row.getString("experience"), row.getString("description"), row.getString("date"));
    }

    @Override
    String text(DummyEmployment.DummyItem item) {
        // Description, qualification and experience each go on their own line; address and date
        // share the last line, two spaces apart.
        return item.description + "\n" + item.qualification + "\n" + item.experience + "\n" + item.address + "  " + item.date;
    }

    @Override
    void onItem(DummyEmployment.DummyItem item) {
        ((OnListFragmentInteractionListener) getActivity()).onListFragmentInteraction(item);
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyEmployment.DummyItem item);
    }
}
