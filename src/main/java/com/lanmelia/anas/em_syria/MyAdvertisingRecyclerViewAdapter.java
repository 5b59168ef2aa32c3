/*
 * Binds the advertisements of a list it holds by reference into rows of
 * R.layout.fragment_advertising, loading the logo and picture with Picasso. A tapped row's item
 * goes to the listener. The adapter keeps no copy of the list, so changes to it appear only after
 * the owner calls a notify method.
 */
package com.lanmelia.anas.em_syria;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmelia.anas.em_syria.AdvertisingFragment.OnListFragmentInteractionListener;
import com.lanmelia.anas.em_syria.dummy.DummyAdvertising.DummyItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that shows one advertisement a row and hands a tapped one to the
 * {@link OnListFragmentInteractionListener}.
 */
public class MyAdvertisingRecyclerViewAdapter extends RecyclerView.Adapter<MyAdvertisingRecyclerViewAdapter.ViewHolder> {

    /**
     * This is the same list the caller passed in; getItemCount and onBindViewHolder read it live.
     */
    private final List<DummyItem> mValues;
    private final OnListFragmentInteractionListener mListener;
    private final Context context;

    public MyAdvertisingRecyclerViewAdapter(List<DummyItem> items, OnListFragmentInteractionListener listener, Context context, RecyclerView recyclerView) {
        mValues = items;
        mListener = listener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_advertising, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // mItem is reset on every bind, so the click listener below reports the item shown now,
        // not the one a recycled holder showed before.
        holder.mItem = mValues.get(position);
        holder.company.setText(holder.mItem.company_name);
        holder.date.setText(holder.mItem.date);
        holder.details.setText(holder.mItem.details);
        // Picasso fetches both URLs in the background and sets each image when it arrives.
        Picasso.with(context).load(holder.mItem.logo).into(holder.logo);
        Picasso.with(context).load(holder.mItem.image).into(holder.image);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored.
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Finds the row's views once, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView company;
        public final TextView date;
        public final TextView details;
        public final ImageView logo;
        public final ImageView image;
        /**
         * Holds the item last bound to this row; it is the only mutable field.
         */
        public DummyItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            company = view.findViewById(R.id.advertising_company);
            date = view.findViewById(R.id.advertising_date);
            details = view.findViewById(R.id.advertising_details);
            logo = view.findViewById(R.id.advertising_logo);
            image = view.findViewById(R.id.advertising_image);
        }
    }
}
