/*
 * Builds the app's full-screen home menu: five image buttons open the map, all-cameras, category,
 * satellite-view and location screens, a back button leaves, and an AdMob banner sits in a bottom
 * container. onCreate finds the views in init, scales them to the screen in resize, then starts
 * the banner and the first interstitial load. Every navigation tap runs the same gate: the static
 * loadfirst flag lets the first tap in the process through with no ad, and later taps show the
 * loaded interstitial and navigate only once it closes. Each path checks the network before
 * starting a screen and shows a toast instead when there is none.
 */
package saket.bkm.liveearthcameras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import saket.bkm.liveearthcameras.Utils.SAKET_Constants;

public class SAKET_MainActivity extends AppCompatActivity {

    ImageView logo, back, map, cams, category, loc, live;
    /**
     * Static, so it lasts across new instances of this activity within the process; it starts
     * false and is set true by the first navigation tap, after which taps try the interstitial
     * first.
     */
    public static boolean loadfirst = false;

    Context mContext;

    LinearLayout toplay;

    /**
     * Replaced by a fresh object on every loadInterstitial call, so the click handlers always act
     * on the latest load.
     */
    InterstitialAd interstitialAd;
    //////////admob////////////////
    AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or the framework throws, and the
        // fullscreen and keep-screen-on flags are also applied before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_main);

        mContext = SAKET_MainActivity.this;

        // init must run before resize, because resize sets layout params on the views init looks
        // up; loadInterstitial here gives interstitialAd a value before any tap can read it.
        init();

        resize();

        loadBanner();
        loadInterstitial();
    }

    /**
     * Scales views from a 1080x1920 design to the real screen in whole pixels, widths by
     * widthPixels/1080 and heights by heightPixels/1920. On a 720x1280 screen the top bar becomes
     * 160*1280/1920 = 106 px high, the integer division dropping the .67.
     */
    private void resize()
    {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 160*height/1920);
        toplay.setLayoutParams(linearParams);

        // Both sides come from the width, so the back button stays square whatever the aspect
        // ratio; on a 720 px wide screen it is 80*720/1080 = 53 px.
        LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(
                80*width/1080, 80*width/1080);
        back.setLayoutParams(linearParams1);

        LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(
                862*width/1080, 854*height/1920);
        logo.setLayoutParams(linearParams2);

        // One params object is shared by all five menu buttons; on 720x1280 each gets 507*720/1080
        // = 338 by 246*1280/1920 = 164 px.
        LinearLayout.LayoutParams linearParams3 = new LinearLayout.LayoutParams(
                507*width/1080, 246*height/1920);
        map.setLayoutParams(linearParams3);
        cams.setLayoutParams(linearParams3);
        category.setLayoutParams(linearParams3);
        live.setLayoutParams(linearParams3);
        loc.setLayoutParams(linearParams3);
    }

    /**
     * Looks up every view the rest of the class touches and wires the click handlers; the five
     * menu handlers differ only in the activity they open.
     */
    private void init() {

        toplay = findViewById(R.id.toplay);

        logo = findViewById(R.id.logo);
        back = findViewById(R.id.back);
        map = findViewById(R.id.map);
        cams = findViewById(R.id.cams);
        category = findViewById(R.id.category);
        loc = findViewById(R.id.loc);
        live = findViewById(R.id.live);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Map button; the same gate is repeated for cams, category, live and loc.
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A false loadfirst means this is the first navigation tap since the process
                // started, handled in the else branch with no ad.
                if (loadfirst) {

                    // While an interstitial is still loading, or if its load failed, isLoaded is
                    // false and the tap navigates at once without an ad.
                    if (interstitialAd.isLoaded()) {

                        // The listener is attached just before show, so navigation waits for the
                        // ad to close instead of running underneath it.
                        interstitialAd.setAdListener(new AdListener() {

                            @Override

                            public void onAdClosed() {

                                // The network is checked when the ad closes, not at tap time, so a
                                // connection lost while the ad was up still ends in the toast.
                                if (SAKET_Constants.isNetworkAvailable(mContext))
                                {

                                    startActivity(new Intent(mContext, SAKET_MapActivity.class));

                                }
                                else {
                                    Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                                }


                                // A shown interstitial is not shown again, so a new one is
                                // requested for the next tap; this replaces interstitialAd with a
                                // new object.
                                loadInterstitial();

                            }

                        });

                        // needToShow is set false only on this ad path; the no-ad paths leave it
                        // as it is.
                        MyApplication.needToShow = false;
                        interstitialAd.show();

                    }
                    else {

                        if (SAKET_Constants.isNetworkAvailable(mContext))
                        {

                            startActivity(new Intent(mContext, SAKET_MapActivity.class));

                        }
                        else {
                            Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                        }

                    }

        } else {
                    // The flag is set before the network check, so even a first tap that only
                    // shows the toast uses up the ad-free pass.
                    loadfirst = true;

                    if (SAKET_Constants.isNetworkAvailable(mContext))
            {
                startActivity(new Intent(mContext, SAKET_MapActivity.class));
            }
            else {
                Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
            }
            }

            }
        });


        // Same gate as the map button, opening SAKET_AllCamsActivity.
        cams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (loadfirst) {

                    if (interstitialAd.isLoaded()) {

                        interstitialAd.setAdListener(new AdListener() {

                            @Override

                            public void onAdClosed() {

                                if (SAKET_Constants.isNetworkAvailable(mContext))
                                {

                                    startActivity(new Intent(mContext, SAKET_AllCamsActivity.class));

                                }
                                else {
                                    Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                                }

                                loadInterstitial();

                            }

                        });

                        MyApplication.needToShow = false;
                        interstitialAd.show();

                    }
                    else {

                        if (SAKET_Constants.isNetworkAvailable(mContext))
                        {

                            startActivity(new Intent(mContext, SAKET_AllCamsActivity.class));

                        }
                        else {
                            Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                        }

                    }

                } else {
                    loadfirst = true;

                    if (SAKET_Constants.isNetworkAvailable(mContext))
                    {
                        startActivity(new Intent(mContext, SAKET_AllCamsActivity.class));
                    }
                    else {
                        Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });


        // Same gate, opening SAKET_CategoryActivity.
        category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (loadfirst) {

                    if (interstitialAd.isLoaded()) {

                        interstitialAd.setAdListener(new AdListener() {

                            @Override

                            public void onAdClosed() {

                                if (SAKET_Constants.isNetworkAvailable(mContext))
                                {

                                    startActivity(new Intent(mContext, SAKET_CategoryActivity.class));

                                }
                                else {
                                    Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                                }


                                loadInterstitial();

                            }

                        });

                        MyApplication.needToShow = false;
                        interstitialAd.show();

                    }
                    else {

                        if (SAKET_Constants.isNetworkAvailable(mContext))
                        {

                            startActivity(new Intent(mContext, SAKET_CategoryActivity.class));

                        }
                        else {
                            Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                        }

                    }

                } else {
                    loadfirst = true;

                    if (SAKET_Constants.isNetworkAvailable(mContext))
            {
                startActivity(new Intent(mContext, SAKET_CategoryActivity.class));
            }
            else {
                Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
            }
            }


            }
        });


        // The live button opens SAKET_SatelliteViewActivity through the same gate.
        live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadfirst) {

                    if (interstitialAd.isLoaded()) {

                        interstitialAd.setAdListener(new AdListener() {

                            @Override

                            public void onAdClosed() {

                                if (SAKET_Constants.isNetworkAvailable(mContext))
                                {

                                    startActivity(new Intent(mContext, SAKET_SatelliteViewActivity.class));

                                }
                                else {
                                    Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                                }

                                loadInterstitial();

                            }

                        });

                        MyApplication.needToShow = false;
                        interstitialAd.show();

                    }
                    else {

                        if (SAKET_Constants.isNetworkAvailable(mContext))
                        {

                            startActivity(new Intent(mContext, SAKET_SatelliteViewActivity.class));

                        }
                        else {
                            Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    loadfirst = true;

                    if (SAKET_Constants.isNetworkAvailable(mContext))
            {
                startActivity(new Intent(mContext, SAKET_SatelliteViewActivity.class));
            }
            else {
                Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
            }
            }


            }
        });


        // The loc button opens SAKET_LocationActivity through the same gate.
        loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (loadfirst) {

                    if (interstitialAd.isLoaded()) {

                        interstitialAd.setAdListener(new AdListener() {

                            @Override

                            public void onAdClosed() {

                                if (SAKET_Constants.isNetworkAvailable(mContext))
                                {

                                    startActivity(new Intent(mContext, SAKET_LocationActivity.class));

                                }
                                else {
                                    Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                                }

                                loadInterstitial();

                            }

                        });

                        MyApplication.needToShow = false;
                        interstitialAd.show();

                    }
                    else {

                        if (SAKET_Constants.isNetworkAvailable(mContext))
                        {

                            startActivity(new Intent(mContext, SAKET_LocationActivity.class));

                        }
                        else {
                            Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                        }


                    }
                } else {
                    loadfirst = true;

                    if (SAKET_Constants.isNetworkAvailable(mContext))
                    {
                        startActivity(new Intent(mContext, SAKET_LocationActivity.class));
                    }
                    else {
                        Toast.makeText(mContext,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
                    }
                }



            }
        });



    }


    /**
     * Builds the banner in code rather than from the layout: the AdView gets the unit id from
     * SplashActivity.admob_banner_main_id, is added to ad_view_container, is given an adaptive
     * anchored size and is then loaded.
     */
    private void loadBanner() {

        adContainerView = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(SplashActivity.admob_banner_main_id);
        adContainerView.addView(adView);
        // The size is set before loadAd, since an AdView needs both its unit id and its size
        // before it can load.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // layADs is given the banner's height so the reserved space matches the adaptive size;
        // adSize.getHeight() is in dp, so it is passed through Resize.convertDpToPixel first.
        View adContainer = findViewById(R.id.layADs);
        ViewGroup.LayoutParams adContainerParams = adContainer.getLayoutParams();
        int borderHeight = (int) Resize.convertDpToPixel(adSize.getHeight(),this);
        adContainerParams.height = borderHeight ;


        // The banner and the interstitial both take their requests from ConsentSDK.getAdRequest
        // with this activity.
        AdRequest adRequest = ConsentSDK.getAdRequest(SAKET_MainActivity.this);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    // Determine the screen width to use for the ad width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width from pixels to dp, the unit the adaptive size call takes: 1080
        // px at density 2.625 gives 411 dp, with the fraction dropped by the int cast.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Starts a fresh interstitial load with the satellite-view unit id; it is called once from
     * onCreate and again from every onAdClosed.
     */
    private void loadInterstitial() {

        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(SplashActivity.admob_fullscreen_satellite_view_id);

        AdRequest adRequest = ConsentSDK.getAdRequest(SAKET_MainActivity.this);

        interstitialAd.loadAd(adRequest);
    }


}
