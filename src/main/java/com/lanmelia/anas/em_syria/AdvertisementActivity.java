/*
 * Hosts the advertisement list, which its layout supplies as AdvertisingFragment, and turns a
 * tapped advertisement into a CompanyActivity for that advertisement's company.
 */
package com.lanmelia.anas.em_syria;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanmelia.anas.em_syria.dummy.DummyAdvertising;

/**
 * Shows the advertisements of DummyAdvertising in AdvertisingFragment; a tap opens the company.
 */
public class AdvertisementActivity extends AppCompatActivity implements AdvertisingFragment.OnListFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
    }

    @Override
    public void onListFragmentInteraction(DummyAdvertising.DummyItem item) {
        // The id travels as the "company_id" extra, the key that CompanyActivity and
        // CompanyproductsFragment both read, so all three must use the same key.
        startActivity(new Intent(this, CompanyActivity.class).putExtra("company_id", item.company_id));
    }
}
