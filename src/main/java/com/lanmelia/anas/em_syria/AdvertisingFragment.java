/*
 * Shows advertisements in a RecyclerView that loads more rows as the user scrolls. The adapter
 * shares the static list DummyAdvertising.ITEMS. When the last fully visible row reaches the end,
 * the next block is requested from the address URLFactory.get_advertising builds from
 * DummyAdvertising.cat, the user's city and the static counter DummyAdvertising.number_bloke.
 * Parsed rows are appended to that list and the adapter redraws. The loading flag blocks a second
 * request until a reply, a failure or the no-connection dialog ends it. The counter is stepped
 * back after an empty reply, a failure or a reply that arrives with no view.
 */
package com.lanmelia.anas.em_syria;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmelia.anas.em_syria.dummy.DummyAdvertising;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class AdvertisingFragment extends Fragment {

    /**
     * Key under which newInstance stores the column count and onCreate reads it back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * One column gives a vertical list and any larger count gives a grid of that many columns; it
     * stays 1 when the fragment has no arguments.
     */
    private int mColumnCount = 1;
    /**
     * Set in onAttach and cleared in onDetach; the adapter is handed whatever reference this holds
     * when the view is created.
     */
    private OnListFragmentInteractionListener mListener;
    // true while a page is being requested or the no-connection dialog is open
    boolean loading = false;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AdvertisingFragment() {
    }

    @SuppressWarnings("unused")
    public static AdvertisingFragment newInstance(int columnCount) {
        // The count travels in the arguments Bundle rather than only a field, so a fragment the
        // system recreates still reads it in onCreate.
        AdvertisingFragment fragment = new AdvertisingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the empty constructor has no arguments and keeps the default of one
        // column.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout's root is expected to be the RecyclerView itself; if it is not, none of the
        // setup below runs and the inflated view is returned unchanged.
        View view = inflater.inflate(R.layout.fragment_advertising_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            // Taken from the view and captured by the scroll listener, so the network check, the
            // city lookup and every dialog below use this context.
            final Context context = view.getContext();
            final RecyclerView recyclerView = (RecyclerView) view;
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setSmoothScrollbarEnabled(true);
            recyclerView.setVerticalScrollBarEnabled(true);
            // Declares that adapter changes do not change the list's own size.
            recyclerView.setHasFixedSize(true);
            // For example, a count of 0 or 1 uses the linear manager built above, while 3 gives a
            // three-column grid.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(layoutManager);
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }

            // The adapter is given the static DummyAdvertising.ITEMS list itself, so rows the
            // success handler adds show up once it is notified; nothing here clears rows already
            // in that list.
            recyclerView.setAdapter(new MyAdvertisingRecyclerViewAdapter(DummyAdvertising.ITEMS, mListener, getContext(),recyclerView));

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // The last completely visible position. It is -1 when no item is fully
                    // visible, and the check below excludes that case.
                    final int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    // Loading starts once the last fully visible row is the final item: with 20
                    // items it fires when position 19 is fully on screen, since 19 + 1 >= 20. The
                    // cast above works for both layouts because GridLayoutManager is a
                    // LinearLayoutManager.
                    if ((lastVisibleItemPosition + 1 >= totalItemCount)
                            && (lastVisibleItemPosition >= 0)&&(!loading)){
                        if (User.isNetworkAvailable(context)) {//check Internet Connection

                            // The progress bar is found from the window's root view, not this
                            // fragment's view, so it can sit in the host's layout.
                            getView().getRootView().findViewById(R.id.progressforload).setVisibility(View.VISIBLE);
                            // A new client is made for each block request.
                            AsyncHttpClient client = new AsyncHttpClient();
                            // The block number is raised before the request so that the URL asks
                            // for the next block. An empty or failed reply lowers it again below.
                            DummyAdvertising.number_bloke++;
                            // No request parameters are sent; the category, the user's city and
                            // the raised block number all go into the address URLFactory builds.
                            client.get(URLFactory.get_advertising(DummyAdvertising.cat, User.get_city_user(context.getApplicationContext()), DummyAdvertising.number_bloke), null, new JsonHttpResponseHandler() {

                                @Override
                                public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, JSONArray response) {//check response

                                    // A reply that comes after the fragment has left its screen is
                                    // dropped, and its block is asked for again.
                                    if (getView() == null) {
                                        DummyAdvertising.number_bloke--;
                                        return;
                                    }

                                    // An empty array means this block has no rows; the counter
                                    // goes back so a later scroll asks for the same block again,
                                    // and the adapter is not notified.
                                    if (response.length() == 0) {
                                        DummyAdvertising.number_bloke--;

                                    } else {

                                        // Each element must hold all the fields read below; a
                                        // missing field or a non-object element throws
                                        // JSONException, which skips only that element while the
                                        // rest are still added.
                                        for (int i = 0; i < response.length(); i++) {//extract JSON

                                            try {


                                                String id_company = response.getJSONObject(i).getString("advertising_company_id");
                                                String company_name = response.getJSONObject(i).getString("company_name");
                                                // A company name of "-" is shown as the localized
                                                // no_company text.
                                                if (company_name.equals("-"))
                                                {
                                                    company_name = getString(R.string.no_company);

                                                }

                                                String date = response.getJSONObject(i).getString("advertising_date");
                                                String details = response.getJSONObject(i).getString("advertising_description");


                                                String URLcompany_logo = response.getJSONObject(i).getString("company_logo");
                                                // Each occurrence of "localhost" in the logo address
                                                // is replaced by URLFactory.ip_server; the advert
                                                // image address gets the same treatment below.
                                                URLcompany_logo = URLcompany_logo.replaceAll("localhost", URLFactory.ip_server);
                                                String URLcompany_Advertising = response.getJSONObject(i).getString("advertising_img");
                                                URLcompany_Advertising = URLcompany_Advertising.replaceAll("localhost", URLFactory.ip_server);
                                                // Argument order is name, date, details, logo
                                                // address, advert image address, then the company id
                                                // read first.
                                                DummyAdvertising.ITEMS.add(new DummyAdvertising.DummyItem(company_name, date, details, URLcompany_logo, URLcompany_Advertising,id_company));//add extract items to items

                                            } catch (JSONException e) {

                                                e.printStackTrace();

                                            }
                                        }

                                        // One full redraw after the whole block is added, not one
                                        // per row.
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                    // Reached for both an empty and a filled block, so the bar is
                                    // hidden and the flag cleared either way.
                                    getView().getRootView().findViewById(R.id.progressforload).setVisibility(View.INVISIBLE);
                                    loading = false;
                                }

                                // The three failure overloads cover an error body that arrives as
                                // text, as a JSON array or as a JSON object. Each one puts the
                                // block number back, so the next scroll asks for the same block,
                                // and, while the fragment is on its screen, shows the same dialog,
                                // hides the progress bar and clears the flag.
                                @Override
                                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
                                    // The counter goes back before the view check, so a failure
                                    // that arrives after the fragment left its screen still
                                    // restores it.
                                    DummyAdvertising.number_bloke--;
                                    if (getView() == null) {
                                        return;
                                    }
                                    // Built on the context captured when the view was created.
                                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setTitle(getString(R.string.pleas_try_leater));
                                    alertDialog.setMessage(getString(R.string.you_can_try_leater));
                                    alertDialog.setButton(android.content.DialogInterface.BUTTON_NEUTRAL, "OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();


                                                }
                                            });

                                    alertDialog.show();

                                    getView().getRootView().findViewById(R.id.progressforload).setVisibility(View.INVISIBLE);
                                    loading = false;
                                }

                                @Override
                                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable, JSONArray errorResponse) {

                                    DummyAdvertising.number_bloke--;
                                    if (getView() == null) {
                                        return;
                                    }

                                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setTitle(getString(R.string.pleas_try_leater));
                                    alertDialog.setMessage(getString(R.string.you_can_try_leater));
                                    alertDialog.setButton(android.content.DialogInterface.BUTTON_NEUTRAL, "OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();


                                                }
                                            });

                                    alertDialog.show();

                                    getView().getRootView().findViewById(R.id.progressforload).setVisibility(View.INVISIBLE);
                                    loading = false;

                                }

                                @Override
                                public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable, JSONObject errorResponse) {

                                    DummyAdvertising.number_bloke--;
                                    if (getView() == null) {
                                        return;
                                    }

                                    AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                    alertDialog.setTitle(getString(R.string.pleas_try_leater));
                                    alertDialog.setMessage(getString(R.string.you_can_try_leater));
                                    alertDialog.setButton(android.content.DialogInterface.BUTTON_NEUTRAL, "OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();


                                                }
                                            });

                                    alertDialog.show();

                                    getView().getRootView().findViewById(R.id.progressforload).setVisibility(View.INVISIBLE);
                                    loading = false;

                                }


                            });

                        }
                        else {//no internet connection

                            // This branch sends no request and leaves the block counter unchanged.
                            AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                            alertDialog.setTitle(getString(R.string.no_connection));
                            alertDialog.setMessage(getString(R.string.check_internet_connection));
                            alertDialog.setButton(android.content.DialogInterface.BUTTON_NEUTRAL, "OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();




                                            // With no connection, the flag is cleared only when the
                                            // dialog closes, so no further load starts while it is
                                            // open.
                                            loading = false;

                                        }
                                    });

                            // Back or a tap outside closes the dialog without OK, and clears the
                            // flag too.
                            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                public void onCancel(DialogInterface dialog) {
                                    loading = false;
                                }
                            });

                            alertDialog.show();
                        }

                        // Set after either branch. In the request branch the reply handlers clear
                        // it later; in the no-connection branch the dialog's OK or cancel clears
                        // it. Because onScrolled keeps firing while the user drags at the bottom,
                        // this stops repeated requests for the same block.
                        loading = true;

                    }

                }
            });


        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time when the host lacks the listener, so mListener is set before
        // onCreateView passes it to the adapter.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once detached; the adapter keeps the reference it was given
        // earlier.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DummyAdvertising.DummyItem item);
    }
}
