/*
 * Keeps a user's city, language and a users_num string in the private SharedPreferences file
 * "EM-syria", and reports whether the device has a connected network. Each accessor reopens that
 * file and assigns it to the shared static preferences field before reading or writing, so the
 * field always holds the file last opened. Getters return null for a missing key, except the
 * language getter, which falls back to the device locale.
 */
package com.lanmelia.anas.em_syria;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

public class User {
    static String User_City = "2";
    public static SharedPreferences preferences;


    public static boolean isNetworkAvailable(Context ctx)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // Null means there is no active network, and a network that is still connecting counts as
        // unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    static String get_city_user(Context ctx)
    {
        preferences = ctx.getSharedPreferences("EM-syria", Context.MODE_PRIVATE);
        return preferences.getString("cityUser", null);
    }
    static void set_city_user(String value, Context ctx)
    {
        preferences = ctx.getSharedPreferences("EM-syria", Context.MODE_PRIVATE);
        // commit writes synchronously on the calling thread, so the value is on disk before the
        // method returns.
        preferences.edit().putString("cityUser", value).commit();
    }
    static String get_lan_user(Context ctx)
    {
        preferences = ctx.getSharedPreferences("EM-syria", Context.MODE_PRIVATE);
        String lan = preferences.getString("lan", null);
        // With nothing stored, a device language of "ar" gives "ar" and any other, such as "fr",
        // gives "en"; a stored value is returned unchanged.
        if (lan == null){
            if (Locale.getDefault().getLanguage().equals("ar")){
                lan = "ar";
            }
            else {
                lan = "en";
            }
        }
        return lan;
    }

    static void set_lan_user(String value, Context ctx)
    {
        preferences = ctx.getSharedPreferences("EM-syria", Context.MODE_PRIVATE);
        preferences.edit().putString("lan", value).commit();
    }
    static String get_users_num(Context ctx)
    {
        preferences = ctx.getSharedPreferences("EM-syria", Context.MODE_PRIVATE);
        return preferences.getString("users_num", null);
    }
    static void set_users_num(String value, Context ctx)
    {
        preferences = ctx.getSharedPreferences("EM-syria", Context.MODE_PRIVATE);
        preferences.edit().putString("users_num", value).commit();
    }
}
