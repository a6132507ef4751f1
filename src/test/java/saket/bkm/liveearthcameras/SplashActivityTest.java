/*
 * Robolectric tests for the splash screen's start-up. It fetches a config file from a local
 * MockWebServer, takes ad ids from it, falls back to ids saved in shared preferences and may show
 * a consent dialog; in each case tested it ends by starting the start screen. Before each test,
 * setUp points SplashActivity.config_url at the server and seeds two saved ids.
 * awaitStartedActivity drives the main looper while the HTTP call runs on another thread.
 */
package saket.bkm.liveearthcameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** J1: the splash loads the ad ids, asks for consent in the EEA, then opens the start screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Each test enqueues exactly the responses it expects the splash to request.
     */
    private final MockWebServer server = new MockWebServer();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server.start();
        SplashActivity.config_url = server.url("/saket.bkm.liveearthcameras.txt").toString();
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
        // commit writes synchronously, so the saved ids are in place before the splash reads them.
        prefs.edit().putString("admob_banner_main_id", "saved-main").putString("appopen", "saved-open").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the splash starts a screen, while OkHttp works on its thread. */
    static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        // Up to 400 rounds of idling plus a 10 ms sleep, about 4 seconds, before the test fails.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no screen was started");
    }

    private Intent launchSplash() throws InterruptedException {
        return awaitStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void fetchedIdsAreSavedAndTheStartScreenOpens() throws Exception {
        // The assertions below show how the body is read: known names with a value are applied and
        // saved, while the unknown name, the empty appopen value and the entry with no $ change
        // nothing.
        server.enqueue(new MockResponse().setBody("admob_banner_main_id$b1#pubid$p1#unknown$x#appopen$#admob_native_exit_id"));

        Intent next = launchSplash();

        assertEquals(SAKET_StartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b1", SplashActivity.admob_banner_main_id);
        assertEquals("p1", SplashActivity.pubid);
        // An empty value leaves the saved id in place.
        assertEquals("saved-open", SplashActivity.appopen);
        assertEquals("b1", prefs.getString("admob_banner_main_id", null));
        assertEquals("p1", prefs.getString("pubid", null));
    }

    @Test
    public void errorStatusAndOfflineGoOnWithTheSavedIds() throws Exception {
        // A 500 status is not parsed, even though its body looks like a valid entry.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("admob_banner_main_id$bad"));
        assertEquals(SAKET_StartActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertEquals("saved-main", SplashActivity.admob_banner_main_id);

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the splash goes on without making a request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(SAKET_StartActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertEquals("saved-main", SplashActivity.admob_banner_main_id);
        // Only the 500 response was fetched; the offline launch never reached the server.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void inTheEeaConsentIsAskedOnce() throws Exception {
        // The de-rDE qualifier gives a German locale, which this test uses as the EEA case; two
        // responses are queued because the splash is launched twice.
        server.enqueue(new MockResponse().setBody("pubid$p1"));
        server.enqueue(new MockResponse().setBody("pubid$p1"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 400 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        // While the dialog is open, the splash starts nothing.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Accepting consent lets the splash carry on to the start screen.
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(SAKET_StartActivity.class.getName(), awaitStartedActivity(splash).getComponent().getClassName());

        // Resetting the recorded dialog lets the second launch show that the answer was kept and
        // no dialog appears again.
        ShadowAlertDialog.reset();
        assertEquals(SAKET_StartActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
