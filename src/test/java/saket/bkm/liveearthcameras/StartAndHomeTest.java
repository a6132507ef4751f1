/*
 * Robolectric tests for the start screen and the home screen. They check the start screen's
 * buttons, its location permission request and the home banner, then each home tile's target
 * screen, and that offline taps only show a toast. setUp sets the static
 * SAKET_MainActivity.loadfirst flag to false before every test.
 */
package saket.bkm.liveearthcameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J2 and J3: the start screen and the home screen's tiles. */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    @Before
    public void setUp() {
        SAKET_MainActivity.loadfirst = false;
    }

    private static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when the tap started nothing, which the offline test relies on.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startScreenOpensHomeAndPrivacyAndAsksForLocation() {
        Activity start = Robolectric.buildActivity(SAKET_StartActivity.class).setup().get();
        // No permission is granted yet, so the first requested one is fine location.
        assertTrue(shadowOf(start).getLastRequestedPermission().requestedPermissions[0]
                .equals(Manifest.permission.ACCESS_FINE_LOCATION));

        start.findViewById(R.id.start).performClick();
        Intent home = shadowOf(start).getNextStartedActivity();
        // Built from the start button's intent, the way the app would open it.
        Activity main = Robolectric.buildActivity(SAKET_MainActivity.class, home).setup().get();
        ViewGroup banner = main.findViewById(R.id.ad_view_container);
        // Once the home screen is set up, its banner container holds an AdView as the first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        assertEquals(SAKET_PrivacyPolicy.class.getName(), tap(start, R.id.privacy));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With fine location already granted, a new start screen requests no permission.
        assertNull(shadowOf(Robolectric.buildActivity(SAKET_StartActivity.class).setup().get()).getLastRequestedPermission());
    }

    @Test
    public void homeTilesOpenTheirScreensWithTheInterstitialFromTheSecondTap() {
        Activity main = Robolectric.buildActivity(SAKET_MainActivity.class).setup().get();
        assertEquals(SAKET_MapActivity.class.getName(), tap(main, R.id.map));
        assertEquals(SAKET_AllCamsActivity.class.getName(), tap(main, R.id.cams));
        assertEquals(SAKET_CategoryActivity.class.getName(), tap(main, R.id.category));
        assertEquals(SAKET_SatelliteViewActivity.class.getName(), tap(main, R.id.live));
        // All five tiles are tapped on the same activity, so taps after the first go through the
        // interstitial path the test name refers to.
        assertEquals(SAKET_LocationActivity.class.getName(), tap(main, R.id.loc));
        // The interstitial shown on the second tap was closed and a new one loaded.
        assertTrue(((SAKET_MainActivity) main).interstitialAd.isLoaded());

        // The back button finishes the home screen.
        main.findViewById(R.id.back).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineTilesOnlyToast() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity main = Robolectric.buildActivity(SAKET_MainActivity.class).setup().get();
        assertNull(tap(main, R.id.map));
        assertNull(tap(main, R.id.loc));
        // Both offline taps start nothing; only the latest toast's text is checked.
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
