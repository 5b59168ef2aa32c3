/*
 * Fills a list from one server answer. A subclass passes its static item list to the constructor,
 * maps JSON rows with item, and formats them with text and image. load replaces the list with the
 * answer to one GET request and refreshes the inner Adapter. onCreateView must run before an
 * answer arrives, because the answer is shown through recyclerView. The list is static, so every
 * instance of a subclass shows the same items.
 */
package com.lanmelia.anas.em_syria;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * A list that one answer of the server fills: the four service panels and a company's products.
 * The items live in the static list handed to the constructor.
 */
public abstract class ServerListFragment<T> extends Fragment {

    /**
     * The list is not copied: it is the subclass's static list, so it outlives the fragment and
     * keeps the last answer.
     */
    final List<T> items;
    /**
     * Set by onCreateView; it is null before that.
     */
    RecyclerView recyclerView;

    ServerListFragment(List<T> items) {
        this.items = items;
    }

    /**
     * Builds one item from one row of the server's answer.
     */
    abstract T item(JSONObject row) throws JSONException;

    /**
     * The text shown in an item's row.
     */
    abstract String text(T item);

    /**
     * The image shown in an item's row; null shows none.
     */
    String image(T item) {
        return null;
    }

    /**
     * Hands a tapped item to the host.
     */
    void onItem(T item) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is the RecyclerView itself, so the cast depends on that layout's top
        // element.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_advertising_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new Adapter());
        return recyclerView;
    }

    /**
     * Replaces the items with the server's answer to url and shows them. Offline and on failure
     * the items stay and a dialog tells why.
     */
    void load(String url) {
        // The context is taken before the request, so the dialogs in the callbacks use the context
        // the fragment had when load was called.
        final Context context = getContext();
        if (!User.isNetworkAvailable(context)) {
            ViewDialog.showMessage(context, R.string.no_connection, R.string.check_internet_connection);
            return;
        }
        new AsyncHttpClient().get(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                // The old items are removed before parsing, so an empty array leaves an empty
                // list. A row that throws is skipped and the rest are kept: three rows where the
                // second lacks a key give two items.
                items.clear();
                for (int i = 0; i < response.length(); i++) {
                    try {
                        items.add(item(response.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // One full refresh runs after the loop, not one per row.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure leaves the items and the view as they were. Whichever overload the
                // handler calls, the message is the same.
                ViewDialog.showMessage(context, R.string.pleas_try_leater, R.string.you_can_try_leater);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                ViewDialog.showMessage(context, R.string.pleas_try_leater, R.string.you_can_try_leater);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                ViewDialog.showMessage(context, R.string.pleas_try_leater, R.string.you_can_try_leater);
            }
        });
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_service, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The item is captured as final, so a tap hands on the item bound at this time.
            final T item = items.get(position);
            holder.text.setText(text(item));
            String image = image(item);
            // Visibility is set on every bind because holders are reused: a row without an image
            // must hide a view that an earlier row made visible.
            holder.image.setVisibility(image == null ? View.GONE : View.VISIBLE);
            if (image != null) {
                Picasso.with(getContext()).load(image).into(holder.image);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItem(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView text;
            final ImageView image;

            ViewHolder(View view) {
                super(view);
                text = view.findViewById(R.id.service_text);
                image = view.findViewById(R.id.service_image);
            }
        }
    }
}
