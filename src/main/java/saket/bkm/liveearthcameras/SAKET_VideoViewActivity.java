/*
 * Plays one YouTube video by loading its embed page into a WebView that fills the screen. The id
 * is read from SAKET_Constants.play_vid_url in onCreate, so callers must set it before starting
 * this activity.
 */
package saket.bkm.liveearthcameras;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import saket.bkm.liveearthcameras.Utils.SAKET_Constants;

/**
 * Plays the YouTube video whose id is SAKET_Constants.play_vid_url in its embed page.
 */
public class SAKET_VideoViewActivity extends AppCompatActivity {

    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wv = new WebView(this);
        // The embed player runs on JavaScript.
        wv.getSettings().setJavaScriptEnabled(true);
        setContentView(wv);
        wv.loadUrl("https://www.youtube.com/embed/" + SAKET_Constants.play_vid_url);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
