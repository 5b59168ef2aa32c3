/*
 * Tests CategoryActivity through its views. Tiles flip their ViewAnimators one at a time, category
 * buttons and the sixth tile open AdvertisementActivity, and the floating button fades in a
 * CircleMenu. Sub menus 0 to 3 of that menu open the gas, exchange, pharmacy and employment
 * panels, and sub menu 4 opens SettingActivity. Each request checks the network first and shows a
 * dialog for an empty answer, a failed answer or no connection. Back steps out in a fixed order:
 * menu, then fade, then panel, then the activity.
 */
package com.lanmelia.anas.em_syria;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.hitomi.cmlibrary.CircleMenu;
import com.lanmelia.anas.em_syria.dummy.DummyAdvertising;
import com.lanmelia.anas.em_syria.dummy.DummyEmployment;
import com.lanmelia.anas.em_syria.dummy.DummyExchange;
import com.lanmelia.anas.em_syria.dummy.DummyGasstation;
import com.lanmelia.anas.em_syria.dummy.DummyPharmacy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryActivityTest extends AppTest {
    /**
     * Field initialisers run when JUnit creates the instance, before AppTest.startServer. The
     * activity is therefore created first, and the server address and city set there apply only to
     * what it does afterwards.
     */
    CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
    CircleMenu menu = activity.findViewById(R.id.circle_menu);
    /**
     * The order matches sub menu indices 0 to 3 and the lists in
     * eachSubMenuShowsItsPanelWithTheRowsOfTheCity.
     */
    static final int[] PANELS = {R.id.services_gas_content, R.id.services_exchange_content,
            R.id.services_pharmacy_content, R.id.services_employment_content};

    void tap(int id) {
        touch(activity.findViewById(id), 0, 0);
    }

    /**
     * 0 is the front face of the tile and 1 is the flipped face.
     */
    int shown(int animator) {
        return ((ViewAnimator) activity.findViewById(animator)).getDisplayedChild();
    }

    /** Opens the circle menu with the floating button and picks sub menu index. */
    void pick(int index) throws InterruptedException {
        activity.findViewById(R.id.floatingActionButton).performClick();
        waitFor(() -> menu.getVisibility() == View.VISIBLE);
        // A tap on the centre button opens the stub menu, so the sub menus can be hit.
        touch(menu, menu.getWidth() / 2f, menu.getHeight() / 2f);
        // Matches the stub's ring only if width is the smaller side, because the stub uses
        // min(width, height) for the ring and the button radius.
        float ring = menu.getWidth() / 2f - menu.getWidth() / 10f;
        // Assumes the menu has exactly five sub menus. Index 0 gives −π/2, the top; index 1 gives
        // 2π/5 − π/2, about −18°, up and to the right.
        double angle = 2 * Math.PI * index / 5 - Math.PI / 2;
        touch(menu, menu.getWidth() / 2f + (float) (ring * Math.cos(angle)), menu.getHeight() / 2f + (float) (ring * Math.sin(angle)));
    }

    @Test
    public void startShowsToolbarTilesAndHidesMenuAndPanels() {
        assertTrue(activity.getSupportActionBar() != null);
        assertEquals(activity.getString(R.string.category6), ((TextView) activity.findViewById(R.id.category6)).getText());
        assertEquals(View.INVISIBLE, menu.getVisibility());
        for (int panel : PANELS) {
            assertEquals(View.INVISIBLE, activity.findViewById(panel).getVisibility());
        }
    }

    @Test
    public void tilesFlipOneAtATimeAndTileTwoDimsTheButton() {
        tap(R.id.category1);
        assertEquals(1, shown(R.id.animatorcategory1));
        // Flipping a second tile turns the first back, so at most one tile is flipped.
        tap(R.id.category2);
        assertEquals(0, shown(R.id.animatorcategory1));
        assertEquals(1, shown(R.id.animatorcategory2));
        // While tile 2 is flipped, the floating button is dimmed to 0.2.
        assertEquals(0.2f, activity.findViewById(R.id.floatingActionButton).getAlpha(), 0);
        tap(R.id.category2);
        assertEquals(0, shown(R.id.animatorcategory2));
        // Flipping another tile returns the button to full alpha.
        tap(R.id.category5);
        assertEquals(1, activity.findViewById(R.id.floatingActionButton).getAlpha(), 0);
    }

    @Test
    public void categoryButtonOpensTheFirstBlockOfItsAdvertisements() throws Exception {
        // Category "1", block 1. The stub server returns at most three rows per block, so three
        // rows arrive.
        activity.findViewById(R.id.btn_cat11).performClick();
        next(activity, AdvertisementActivity.class);
        assertEquals("1", DummyAdvertising.cat);
        assertEquals(1, DummyAdvertising.number_bloke);
        assertEquals(3, DummyAdvertising.ITEMS.size());
    }

    @Test
    public void sixthTileOpensCategory21() throws Exception {
        // The sixth tile has no button; the tap alone opens category "21", which has two rows.
        tap(R.id.category6);
        next(activity, AdvertisementActivity.class);
        assertEquals("21", DummyAdvertising.cat);
        assertEquals(2, DummyAdvertising.ITEMS.size());
    }

    @Test
    public void emptyFailedAndOfflineAnswersShowTheirDialogs() throws Exception {
        // A leftover null checks that an empty answer empties the list and starts no activity.
        DummyAdvertising.ITEMS.add(null);
        activity.findViewById(R.id.btn_cat12).performClick();
        assertEquals(activity.getString(R.string.empity_advertising), dialogTitle());
        assertTrue(DummyAdvertising.ITEMS.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowAlertDialog.reset();
        // The extra path segment gives a three-part path that is not an image, so the stub server
        // answers 404, and the app shows the try-later dialog.
        URLFactory.ip_server = server.address() + "/fail";
        activity.findViewById(R.id.btn_cat12).performClick();
        assertEquals(activity.getString(R.string.pleas_try_leater), dialogTitle());

        ShadowAlertDialog.reset();
        // The sixth tile also checks the network first.
        offline();
        tap(R.id.category6);
        assertEquals(activity.getString(R.string.no_connection), dialogTitle());
    }

    @Test
    public void floatingButtonFadesTheMenuInAndOut() throws Exception {
        activity.findViewById(R.id.floatingActionButton).performClick();
        waitFor(() -> menu.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.floatingActionButton).performClick();
        waitFor(() -> menu.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void eachSubMenuShowsItsPanelWithTheRowsOfTheCity() throws Exception {
        // Index i pairs each list with PANELS[i] and sub menu i.
        List<?>[] lists = {DummyGasstation.ITEMS, DummyExchange.ITEMS, DummyPharmacy.ITEMS, DummyEmployment.ITEMS};
        for (int i = 0; i < 4; i++) {
            lists[i].clear();
            pick(i);
            final ViewGroup panel = activity.findViewById(PANELS[i]);
            final List<?> list = lists[i];
            // Waits for the panel to show, the list to hold city 1's two rows, and the panel's
            // first child to hold two row views.
            waitFor(() -> panel.getVisibility() == View.VISIBLE && list.size() == 2 && ((ViewGroup) panel.getChildAt(0)).getChildCount() == 2);
            activity.onBackPressed();
            assertEquals(View.INVISIBLE, panel.getVisibility());
        }
        // Comes from the first gas station row in the server data.
        assertEquals("Petrol, Diesel", DummyGasstation.ITEMS.get(0).gas_fuel);
        pick(4);
        // Sub menu 4 starts SettingActivity rather than showing a panel.
        next(activity, SettingActivity.class);
    }

    @Test
    public void serviceListsEmptyForTheCityOrShowDialogsOfflineAndOnFailure() throws Exception {
        // City 2 has no employment rows; the null must be gone and the panel still shows.
        DummyEmployment.ITEMS.add(null);
        User.set_city_user("2", context);
        pick(3);
        waitFor(() -> DummyEmployment.ITEMS.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.services_employment_content).getVisibility());

        URLFactory.ip_server = server.address() + "/fail";
        // The fetch methods are static and can be called without the menu; this one uses the
        // failing address.
        GasstationFragment.getgaslist();
        assertEquals(activity.getString(R.string.pleas_try_leater), dialogTitle());

        ShadowAlertDialog.reset();
        offline();
        pharmacyFragment.getpharmacylist();
        assertEquals(activity.getString(R.string.no_connection), dialogTitle());
    }

    @Test
    public void anOpenPanelStopsTilesAndButtons() throws Exception {
        pick(0);
        waitFor(() -> activity.findViewById(R.id.services_gas_content).getVisibility() == View.VISIBLE);
        // While a panel is open, tile taps do not flip the tiles.
        tap(R.id.category1);
        assertEquals(0, shown(R.id.animatorcategory1));
        tap(R.id.category6);
        activity.findViewById(R.id.btn_cat11).performClick();
        // Gives a request time to be answered if one were sent; with none, no activity and no
        // dialog appear.
        Thread.sleep(1000);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backClosesTheMenuThenFadesItThenHidesThePanelThenFinishes() throws Exception {
        pick(1);
        View panel = activity.findViewById(R.id.services_exchange_content);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.floatingActionButton).performClick();
        waitFor(() -> menu.getVisibility() == View.VISIBLE);
        // Opens the circle menu, so the first back has an open menu to close.
        touch(menu, menu.getWidth() / 2f, menu.getHeight() / 2f);
        // First back only closes the menu; it stays visible.
        activity.onBackPressed();
        assertTrue(!menu.isOpened());
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Second back fades the menu out, leaving the panel up.
        activity.onBackPressed();
        waitFor(() -> menu.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
