/*
 * Reaches CompanyActivity the way a user does: CategoryActivity, then AdvertisementActivity, then
 * a tap on the first advertisement row. It checks the profile and products a known company gets
 * from the server, the tab and pager link, and that the name survives recreation. It also checks
 * the type-code labels of Company_ViewPagerAdapter, the image spinner of Company_TabFragment, and
 * the dialog for a company with no data.
 */
package com.lanmelia.anas.em_syria;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanmelia.anas.em_syria.dummy.DummyProduct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CompanyActivityTest extends AppTest {

    /**
     * The button picks the category, and through it which company the first row names; btn_cat13
     * leads to a company with no data.
     */
    CompanyActivity openCompanyOfFirstAdvertisement(int button) throws Exception {
        CategoryActivity category = Robolectric.setupActivity(CategoryActivity.class);
        category.findViewById(button).performClick();
        AdvertisementActivity advertisements = next(category, AdvertisementActivity.class);
        ((RecyclerView) advertisements.findViewById(R.id.advertising_list)).getChildAt(0).performClick();
        return next(advertisements, CompanyActivity.class);
    }

    @Test
    public void tappingAnAdvertisementShowsItsCompanyProfileAndProducts() throws Exception {
        DummyProduct.ITEMS.clear();
        final CompanyActivity activity = openCompanyOfFirstAdvertisement(R.id.btn_cat11);
        // type_company exists only once the profile is shown, and the products arrive separately,
        // so both are awaited.
        waitFor(() -> activity.findViewById(R.id.type_company) != null && DummyProduct.ITEMS.size() == 2);
        assertEquals("Al Sham Trading Co.", ((TextView) activity.findViewById(R.id.company_name)).getText().toString());
        assertEquals(activity.getString(R.string.Hotel), ((TextView) activity.findViewById(R.id.type_company)).getText().toString());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Moving the pager moves the selected tab, showing the two are linked.
        assertEquals(1, ((android.support.design.widget.TabLayout) activity.findViewById(R.id.tabs)).getSelectedTabPosition());

        // A second activity from the same intent, recreated once it has loaded, must show the name
        // again without a new wait.
        ActivityController<CompanyActivity> again = Robolectric.buildActivity(CompanyActivity.class, activity.getIntent()).setup();
        waitFor(() -> again.get().findViewById(R.id.company_name) != null);
        again.recreate();
        assertEquals("Al Sham Trading Co.", ((TextView) again.get().findViewById(R.id.company_name)).getText().toString());
    }

    @Test
    public void typeCodesGiveTheirLabelsAndAnyOtherGivesDots() {
        // Codes 0 to 4 each have a label, and any other code, such as 9, gives "...".
        String[] codes = {"0", "1", "2", "3", "4", "9"};
        String[] labels = {context.getString(R.string.Company), context.getString(R.string.shop), context.getString(R.string.Hotel),
                context.getString(R.string.Resturant), context.getString(R.string.coffee), "..."};
        for (int i = 0; i < codes.length; i++) {
            // Only the label is read, so the other constructor arguments are blank or null.
            assertEquals(labels[i], new Company_ViewPagerAdapter(null, "", "", "", "", codes[i], "", "", context).company_type);
        }
    }

    @Test
    public void theImageSpinnerHidesOnlyAfterTheImageLoads() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // The stub server serves files from its images folder under /images/; none.png is missing
        // and gets 404.
        String images = "http://" + server.address() + "/images/";
        Company_TabFragment loaded = new Company_TabFragment("", "", images + "company1.png", "", "", "", "");
        Company_TabFragment missing = new Company_TabFragment("", "", images + "none.png", "", "", "", "");
        // commitNow attaches both fragments at once, so getView() is not null afterwards.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, loaded).add(android.R.id.content, missing).commitNow();
        waitFor(() -> loaded.getView().findViewById(R.id.progressBarcompany_image_profile).getVisibility() == View.INVISIBLE);
        // A failed load leaves the spinner visible.
        assertEquals(View.VISIBLE, missing.getView().findViewById(R.id.progressBarcompany_image_profile).getVisibility());
    }

    @Test
    public void anUnknownCompanyShowsTheEmptyDialogAndLeaves() throws Exception {
        CompanyActivity activity = openCompanyOfFirstAdvertisement(R.id.btn_cat13);
        assertEquals(activity.getString(R.string.empity_advertising), dialogTitle());
        // The neutral button closes the screen; idle runs the posted click handling before the
        // check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
