/*
 * Checks that a city picked in SettingActivity is stored by User and sent with later category
 * requests, and that choosing Arabic stores "ar" and reopens CategoryActivity with Arabic
 * resources. It also covers User directly: the stored city and language, the fallback to the
 * default locale when nothing is stored, and the network check.
 */
package com.lanmelia.anas.em_syria;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmelia.anas.em_syria.dummy.DummyAdvertising;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {
    SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);

    @Test
    public void aPickedCityIsCarriedByTheNextCategoryRequest() throws Exception {
        ListView cities = activity.findViewById(R.id.list_city);
        // Row position 1 stores city "2". Category 1 then gives one row where city 1 gives three,
        // so the new city is sent.
        cities.performItemClick(cities.getChildAt(1), 1, 1);
        assertEquals("2", User.get_city_user(context));
        CategoryActivity category = Robolectric.setupActivity(CategoryActivity.class);
        category.findViewById(R.id.btn_cat11).performClick();
        next(category, AdvertisementActivity.class);
        assertEquals(1, DummyAdvertising.ITEMS.size());
    }

    @Test
    public void pickingArabicShowsTheAppInArabic() throws Exception {
        // The language button stores the code and starts CategoryActivity, whose texts must come
        // from the Arabic resources.
        activity.findViewById(R.id.lan_ar).performClick();
        assertEquals("ar", User.get_lan_user(context));
        CategoryActivity category = next(activity, CategoryActivity.class);
        assertEquals("تسوق", ((TextView) category.findViewById(R.id.category1)).getText().toString());
        assertEquals("لا يوجد اتصال", category.getString(R.string.no_connection));
    }

    @Test
    public void userKeepsCityAndLanguageAndChecksTheNetwork() {
        // Empties the "EM-syria" preferences, so no city is stored.
        context.getSharedPreferences("EM-syria", 0).edit().clear().commit();
        assertNull(User.get_city_user(context));
        Locale locale = Locale.getDefault();
        try {
            // With no stored language, an Arabic default locale gives "ar"; a stored "en" then
            // wins over it.
            Locale.setDefault(new Locale("ar"));
            assertEquals("ar", User.get_lan_user(context));
            User.set_lan_user("en", context);
            assertEquals("en", User.get_lan_user(context));
            context.getSharedPreferences("EM-syria", 0).edit().clear().commit();
            // With nothing stored, French as another default gives "en".
            Locale.setDefault(Locale.FRENCH);
            assertEquals("en", User.get_lan_user(context));
        } finally {
            // Restored because the default locale is shared by the whole JVM.
            Locale.setDefault(locale);
        }

        assertTrue(User.isNetworkAvailable(context));
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A network that is present but disconnected also counts as unavailable.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(User.isNetworkAvailable(context));
        offline();
        assertFalse(User.isNetworkAvailable(context));
    }
}
