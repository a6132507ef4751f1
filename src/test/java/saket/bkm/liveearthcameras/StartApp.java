package saket.bkm.liveearthcameras;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Starts the app in its host (README: mvn -q test -Dtest=StartApp): the launcher activity under
 * Robolectric, with the config file from stubs/ served on this machine, until the splash ends.
 * Prints the screen it reached and the ad ids it loaded. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new String(Files.readAllBytes(Paths.get("stubs/saket.bkm.liveearthcameras.txt")))));
            SplashActivity.config_url = server.url("/saket.bkm.liveearthcameras.txt").toString();

            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
            Class<?> splash = Class.forName(found.activityInfo.name);
            System.out.println("Launcher activity: " + splash.getSimpleName());

            Intent reached = SplashActivityTest.awaitStartedActivity(
                    Robolectric.buildActivity(splash.asSubclass(SplashActivity.class)).setup().get());
            assertNotNull(reached);
            System.out.println("Reached: " + reached.getComponent().getShortClassName().substring(1));
            for (String id : new String[]{"admob_banner_main_id", "admob_banner_start_id", "admob_banner_category_id",
                    "admob_banner_category_cam_id", "admob_banner_all_cams_id", "admob_fullscreen_satellite_view_id",
                    "admob_fullscreen_start_id", "admob_fullscreen_cams_id", "admob_native_start_id",
                    "admob_native_exit_id", "appopen", "pubid"}) {
                System.out.println(id + " = " + SplashActivity.class.getField(id).get(null));
            }
        }
    }
}
