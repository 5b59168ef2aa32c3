/*
 * Applies the language code from User.get_lan_user to each activity's resources as that activity
 * is created. A change of language therefore shows only in activities created after it.
 */
package com.lanmelia.anas.em_syria;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

/**
 * Shows every activity in the language that User.get_lan_user gives.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here, before any activity exists, makes onActivityCreated run for every
        // activity, including the first one.
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Runs in the activity's super.onCreate, before it sets its content.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // The stored code becomes a Locale as it stands, so "ar" selects the Arabic strings and
        // "en" the English ones.
        configuration.setLocale(new Locale(User.get_lan_user(activity)));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
