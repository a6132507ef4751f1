package saket.bkm.liveearthcameras;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the bundled privacy policy page in a WebView, with a spinner until loading ends.
 */
public class SAKET_PrivacyPolicy extends AppCompatActivity {

    WebView wv;
    ProgressBar pbar;
    Context context;
    LinearLayout main_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.saket_activity_privacy_policy);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

            context = SAKET_PrivacyPolicy.this ;

            pbar = findViewById(R.id.progress_bar) ;
            wv = findViewById(R.id.wv_privacy_policy) ;
            main_lay = findViewById(R.id.main_lay) ;


        WebSettings webSettings = wv.getSettings();
        webSettings.setLoadWithOverviewMode(true); // Sets whether the WebView loads pages in overview mode,
        // that is, zooms out the content to fit on screen by width.
        webSettings.setSupportZoom(true); // Sets whether the WebView should
        // support zooming using its on-screen zoom controls and gestures.
        webSettings.setBuiltInZoomControls(false); // Sets whether the WebView should use
        // its built-in zoom mechanisms.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // Lays the content out in a single column.
        // The asset is reloaded on every open, never taken from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // Override the way the cache is used.
        webSettings.setDomStorageEnabled(true); // Sets whether Storage APIs should be enabled.

        wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY); // Specify the style of the scrollbars.
        wv.setScrollbarFadingEnabled(true); // Lets the scrollbars fade out when not in use.

        // Hardware layers are used on KitKat and later, and software rendering on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        init();
    }

    public void init() { // initialization method.

            // The asset name contains a space and must match the file in assets exactly.
            wv.loadUrl("file:///android_asset/Saket Privacy Policy.html") ;

            wv.requestFocus() ; // give the WebView focus.

            pbar.setVisibility(View.VISIBLE) ; // show the progress bar until the page has loaded.


            // The client is set right after loadUrl. Loading finishes asynchronously, so
            // onPageFinished still reaches this client and hides the spinner.
            wv.setWebViewClient(new WebViewClient(){

                @Override
                public void onPageFinished(WebView view, String url) {

                    try
                    {

                        pbar.setVisibility(View.GONE) ;
                    }catch(Exception e){e.printStackTrace();}
                }
            });


    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
