/*
 * Fetches one company by the id in the launching intent and, on success, passes its fields to
 * Company_ViewPagerAdapter and links the pager with the tab bar. When there is nothing to show,
 * the screen shows a message dialog, and dismissing it closes the screen. That happens when
 * offline, on an empty answer and on a failed request. Only the first object of the answer's array
 * is read.
 */
package com.lanmelia.anas.em_syria;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Shows the company whose id the intent's "company_id" gives: its products and its profile, as
 * the server answers them.
 */
public class CompanyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        // The return keeps the request from being sent, and the empty layout stays behind the
        // dialog until it is dismissed.
        if (!User.isNetworkAvailable(this)) {
            message(R.string.no_connection, R.string.check_internet_connection);
            return;
        }
        new AsyncHttpClient().get(URLFactory.get_company(getIntent().getStringExtra("company_id")), null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    // An empty array is handled like a missing company: the message is shown, then
                    // the screen finishes.
                    if (response.length() == 0) {
                        message(R.string.empity_advertising, R.string.no_advertising);
                        return;
                    }
                    JSONObject company = response.getJSONObject(0);
                    ViewPager viewPager = findViewById(R.id.viewpager);
                    viewPager.setAdapter(new Company_ViewPagerAdapter(getSupportFragmentManager(),
                            company.getString("company_name"), company.getString("company_location"),
                            company.getString("company_img").replaceAll("localhost", URLFactory.ip_server),
                            company.getString("company_description"), company.getString("company_type"),
                            company.getString("company_email"), company.getString("company_mobile"), CompanyActivity.this));
                    TabLayout tabs = findViewById(R.id.tabs);
                    // The two listeners link the tabs and the pager both ways: tapping a tab moves
                    // the pager, and swiping the pager selects the tab.
                    tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
                } catch (JSONException e) {
                    // A missing field ends up here: the pager is left without an adapter and no
                    // dialog appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                message(R.string.pleas_try_leater, R.string.you_can_try_leater);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                message(R.string.pleas_try_leater, R.string.you_can_try_leater);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                message(R.string.pleas_try_leater, R.string.you_can_try_leater);
            }
        });
    }

    /**
     * With no company to show, the message's OK leaves this screen.
     */
    void message(int title, int message) {
        ViewDialog.showMessage(this, title, message).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }
}
