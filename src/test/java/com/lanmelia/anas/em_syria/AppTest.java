/*
 * Base class for the app's Robolectric tests. Before each test it points the app at a local
 * StubServer, empties the advertisement list and selects city 1. Its helpers run the paused main
 * looper until a condition holds, send taps, read the newest dialog, cut the network and follow
 * the activity the app starts. Subclasses call these helpers after actions that reach the server,
 * because answers arrive only while the main looper runs.
 */
package com.lanmelia.anas.em_syria;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lanmelia.anas.em_syria.dummy.DummyAdvertising;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server stand-in, with city 1 chosen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Created by the first startServer and then reused. Port 0 lets the system pick a free port,
     * which address() reports.
     */
    static StubServer server;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Reset before every test because some tests add "/fail" to this address to make requests
        // fail.
        URLFactory.ip_server = server.address();
        // Tests assert this list's size after a request, so each test starts with it empty.
        DummyAdvertising.ITEMS.clear();
        // The city is sent with each request: in SettingActivityTest, city 2 gives one
        // advertisement where city 1 gives three.
        User.set_city_user("1", context);
    }

    /**
     * Runs the main looper until done, as the app's server answers arrive on it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Fails with "timed out" after 15 seconds of real time. Each round moves the looper clock
        // 100 ms, which runs delayed posts such as fades, then sleeps 10 ms so the server threads
        // can answer.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Runs only the tasks already due, without moving the looper clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down followed by an up at the same point, which views that act on release treat as a tap.
     * The CircleMenu stub acts only on ACTION_UP.
     */
    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Waits for a message dialog and gives its title.
     */
    static CharSequence dialogTitle() throws InterruptedException {
        // Returns the newest dialog, so tests call ShadowAlertDialog.reset() between checks;
        // otherwise an earlier dialog would satisfy the wait at once.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getTitle();
    }

    /**
     * With no active network info, User.isNetworkAvailable returns false (SettingActivityTest
     * checks this).
     */
    void offline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Waits for activity to start another activity and starts it.
     */
    static <T extends Activity> T next(Activity activity, Class<T> type) throws InterruptedException {
        // peek leaves the intent queued and get removes it, so a later next or null check sees
        // only newer starts. The new activity is built from the same intent so it gets the extras,
        // and setup runs it through resume.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
