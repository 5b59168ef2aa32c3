/*
 * Runs AdvertisementActivity under Robolectric, opening it from a CategoryActivity button. It
 * checks the first row's binding, loading block by block on scroll, and a fragment added with
 * newInstance(2). It also checks an answer that arrives after the fragment is gone, and the
 * failure and offline dialogs. The expected counts depend on the answers that AppTest's server
 * gives for each category.
 */
package com.lanmelia.anas.em_syria;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmelia.anas.em_syria.dummy.DummyAdvertising;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdvertisementActivityTest extends AppTest {
    AdvertisementActivity activity;
    RecyclerView list;
    AdvertisingFragment fragment;

    /**
     * The button chooses which category the activity opens for.
     */
    void open(int button) throws Exception {
        CategoryActivity category = Robolectric.setupActivity(CategoryActivity.class);
        category.findViewById(button).performClick();
        activity = next(category, AdvertisementActivity.class);
        list = activity.findViewById(R.id.advertising_list);
        fragment = (AdvertisingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.advertising_list);
    }

    /** Scrolls to the end and waits for the answer. */
    void scrollToEnd() throws Exception {
        // Reaching the last row should start a load. Waiting for loading to turn true and then
        // false makes this return only after a whole answer has been handled.
        list.scrollToPosition(DummyAdvertising.ITEMS.size() - 1);
        waitFor(() -> fragment.loading);
        waitFor(() -> !fragment.loading);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextBlockAndPutsBackAnEmptyOne() throws Exception {
        open(R.id.btn_cat11);
        final View row = list.getChildAt(0);
        DummyAdvertising.DummyItem first = DummyAdvertising.ITEMS.get(0);
        assertEquals(first.company_name, ((TextView) row.findViewById(R.id.advertising_company)).getText().toString());
        assertEquals(first.date, ((TextView) row.findViewById(R.id.advertising_date)).getText().toString());
        assertEquals(first.details, ((TextView) row.findViewById(R.id.advertising_details)).getText().toString());
        // The images arrive asynchronously through Picasso, so the test waits for them instead of
        // asserting at once.
        waitFor(() -> ((ImageView) row.findViewById(R.id.advertising_logo)).getDrawable() != null
                && ((ImageView) row.findViewById(R.id.advertising_image)).getDrawable() != null);

        scrollToEnd();
        // After the second block, the list holds 5 items and number_bloke is 2. Scrolling again
        // yields an empty block that changes neither.
        assertEquals(5, DummyAdvertising.ITEMS.size());
        assertEquals(2, DummyAdvertising.number_bloke);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressforload).getVisibility());
        scrollToEnd();
        assertEquals(5, DummyAdvertising.ITEMS.size());
        assertEquals(2, DummyAdvertising.number_bloke);
    }

    @Test
    public void aGridLoadsTheNextBlockToo() throws Exception {
        open(R.id.btn_cat11);
        // A second fragment is added over the content, so its own list is the one scrolled.
        fragment = AdvertisingFragment.newInstance(2);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = (RecyclerView) fragment.getView();
        scrollToEnd();
        assertEquals(5, DummyAdvertising.ITEMS.size());
    }

    @Test
    public void anAnswerAfterLeavingIsDropped() throws Exception {
        open(R.id.btn_cat11);
        list.scrollToPosition(DummyAdvertising.ITEMS.size() - 1);
        idle();
        // The request is still in progress when the fragment is removed.
        assertTrue(fragment.loading);
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // About two seconds of main-loop turns, 100 of 20 ms each, let a late answer arrive. The
        // test passes if handling it throws nothing.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void anAdvertisementWithoutCompanyShowsNoCompany() throws Exception {
        open(R.id.btn_cat13);
        assertEquals(activity.getString(R.string.no_company), DummyAdvertising.ITEMS.get(0).company_name);
    }

    @Test
    public void failedAndOfflineLoadsShowTheirDialogs() throws Exception {
        open(R.id.btn_cat11);
        // Points every later request at the server's "/fail" path, so the next block fails.
        URLFactory.ip_server = server.address() + "/fail";
        scrollToEnd();
        assertEquals(activity.getString(R.string.pleas_try_leater), dialogTitle());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressforload).getVisibility());
        // A failed block leaves number_bloke at 1.
        assertEquals(1, DummyAdvertising.number_bloke);

        // Clears the recorded dialogs, so the next title read comes from the offline dialog.
        ShadowAlertDialog.reset();
        offline();
        // Scrolling to the top and back makes the list reach its end again and start a new load
        // attempt.
        list.scrollToPosition(0);
        idle();
        list.scrollToPosition(DummyAdvertising.ITEMS.size() - 1);
        assertEquals(activity.getString(R.string.no_connection), dialogTitle());
        // Cancelling, rather than pressing OK, must also end the load attempt.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertFalse(fragment.loading);
    }
}
