/*
 * Checks that the privacy screen loads the policy page bundled in assets, that the asset really
 * contains policy text, and that the progress spinner stays visible until the WebViewClient
 * reports the page finished. Robolectric's WebView renders nothing, so the test calls
 * onPageFinished on the screen's own client.
 */
package saket.bkm.liveearthcameras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

/** J11: the privacy page shows the bundled policy and hides its spinner once loaded. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void showsTheBundledPolicyAndHidesTheSpinner() throws Exception {
        Activity privacy = Robolectric.buildActivity(SAKET_PrivacyPolicy.class).setup().get();
        WebView web = privacy.findViewById(R.id.wv_privacy_policy);
        // The space in the asset name stays unescaped in the file URL the screen loads.
        String url = "file:///android_asset/Saket Privacy Policy.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        try (InputStream page = privacy.getAssets().open("Saket Privacy Policy.html")) {
            // The \A delimiter makes the Scanner return the whole stream as a single token.
            assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("Privacy Policy"));
        }
        View spinner = privacy.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, spinner.getVisibility());

        // Invoking the screen's installed client runs the same code a finished page load would.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
