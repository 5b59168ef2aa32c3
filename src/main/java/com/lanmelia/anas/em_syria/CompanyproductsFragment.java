/*
 * Lists the products of the company whose id the host activity's intent carries. Through
 * ServerListFragment, it reads each row's id, name, price and image URL into DummyProduct.ITEMS.
 */
package com.lanmelia.anas.em_syria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmelia.anas.em_syria.dummy.DummyProduct;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The products of the company that CompanyActivity shows, asked from the server by its id.
 */
public class CompanyproductsFragment extends ServerListFragment<DummyProduct.DummyItem> {

    public CompanyproductsFragment() {
        super(DummyProduct.ITEMS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // load runs after super.onCreateView because its answer is shown through recyclerView,
        // which super creates. The host must carry the "company_id" extra.
        load(URLFactory.get_products(getActivity().getIntent().getStringExtra("company_id")));
        return view;
    }

    @Override
    DummyProduct.DummyItem item(JSONObject row) throws JSONException {
        return new DummyProduct.DummyItem(row.getString("product_id"), row.getString("product_name"),
                row.getString("product_price"), row.getString("product_img").replaceAll("localhost", URLFactory.ip_server));
    }

    @Override
    String text(DummyProduct.DummyItem item) {
        // The name goes above the price, so a row with name "Pen" and price "500" reads
        // "Pen\n500".
        return item.product_name + "\n" + item.product_price;
    }

    @Override
    String image(DummyProduct.DummyItem item) {
        return item.product_img;
    }
}
