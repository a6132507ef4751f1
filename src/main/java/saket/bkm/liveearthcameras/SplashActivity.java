/*
 * Shows a splash screen while it gathers twelve id strings, then decides whether to ask for
 * consent and opens the start screen after a short wait for an app-open ad. The ids are first read
 * from the "bdcPref" preferences and, when a network is up, replaced by values fetched from
 * config_url and saved back, so the last fetched set serves on later offline launches. Control
 * runs onCreate, getOnlineIds, next, goToMain, then createTimer, whose ticks or finish open
 * SAKET_StartActivity. The success, HTTP-error, request-failure and offline paths each end in
 * next(), so the splash moves on whatever the server returns.
 */
package saket.bkm.liveearthcameras;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends AppCompatActivity {
    private ConsentSDK consentSDK;
    Context context;
    ImageView logo, gif, text;

    /**
     * Public static, so other screens can read them once the splash is gone; each holds "11" until
     * getOnlineIds replaces it with a stored or fetched value.
     */
    public static String admob_banner_main_id = "11";
    public static String admob_banner_start_id = "11";
    public static String admob_banner_category_id = "11";
    public static String admob_banner_category_cam_id = "11";
    public static String admob_banner_all_cams_id = "11";
    public static String admob_fullscreen_satellite_view_id = "11";
    public static String admob_fullscreen_start_id = "11";
    public static String admob_fullscreen_cams_id = "11";
    public static String admob_native_start_id = "11";
    public static String admob_native_exit_id = "11";
    public static String appopen = "11";
    public static String pubid = "11";
    /** Where the ids are fetched from; tests and the README's start point it at this machine. */
    public static String config_url = "https://config-host.example/saket.bkm.liveearthcameras.txt";

    /**
     * Opened in getOnlineIds; myEdit gathers the fetched ids and is committed from the network
     * callback.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;

    /**
     * Seconds left on the splash timer, rounded up in onTick; goToMain and onFinish set it back to
     * 0.
     */
    private long secondsRemaining;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are added before setContentView so the splash is laid out full screen from
        // its first frame.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_splash);
        context = this;
        // init must run before ReSize and the Glide call, because both use the views it looks up.
        init();
        ReSize();
        // A failed image load is caught here so that getOnlineIds still runs and the splash can
        // move on.
        try {
            Glide.with(this).load(R.drawable.loading).into(gif);
        } catch (Exception e) {
            e.getMessage();
        }
        getOnlineIds();
    }

    private void init() {
        logo = findViewById(R.id.smain_logo);
        gif = findViewById(R.id.splashgif);
    }

    private void ReSize() {

        // The screen size is stored on Resize before any of the sizing and margin calls below.
        Resize.width = this.getResources().getDisplayMetrics().widthPixels;
        Resize.height = this.getResources().getDisplayMetrics().heightPixels;

        Resize.setSize(logo, 1080, 1178, false);

        Resize.setMargin(gif, 0, 0, 0, 160);
        Resize.setSize(gif, 250, 250, true);
    }

    private void getOnlineIds() {
        sharedPreferences = getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
        myEdit = sharedPreferences.edit();

        // Values saved by the last successful fetch are loaded first, so they stand when the
        // device is offline or the request fails; on a first launch each falls back to "11".
        admob_banner_main_id = sharedPreferences.getString("admob_banner_main_id", "11");
        admob_banner_all_cams_id = sharedPreferences.getString("admob_banner_all_cams_id", "11");
        admob_banner_category_id = sharedPreferences.getString("admob_banner_category_id", "11");
        admob_banner_category_cam_id = sharedPreferences.getString("admob_banner_category_cam_id", "11");
        admob_banner_start_id = sharedPreferences.getString("admob_banner_start_id", "11");
        admob_fullscreen_satellite_view_id = sharedPreferences.getString("admob_fullscreen_satellite_view_id", "11");
        admob_fullscreen_start_id = sharedPreferences.getString("admob_fullscreen_start_id", "11");
        admob_fullscreen_cams_id = sharedPreferences.getString("admob_fullscreen_cams_id", "11");
        admob_native_start_id = sharedPreferences.getString("admob_native_start_id", "11");
        admob_native_exit_id = sharedPreferences.getString("admob_native_exit_id", "11");
        appopen = sharedPreferences.getString("appopen", "11");
        pubid = sharedPreferences.getString("pubid", "11");


        // The request is sent only when a connection is reported; otherwise the stored ids are
        // kept and the flow goes straight to next().
        if (isNetworkAvailable()) {
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(config_url)
                        .build();

                // enqueue runs the request off the UI thread and calls back on an OkHttp worker
                // thread, which is why each callback hands next() to runOnUiThread before it
                // touches the activity or shows a dialog.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                next();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // On a non-2xx status the ids loaded from preferences stay in place; the
                        // response is closed and the throw skips the parsing and saving below.
                        if (!response.isSuccessful()) {
                            // Continue to the next screen even when the server answers with an error
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    next();
                                }
                            });
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }

                        Headers responseHeaders = response.headers();
                        // Each response header is printed to standard output as "name: value".
                        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                            System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                        }

                        // Entries are separated by '#', each entry is "key$value"
                        String config = response.body().string().trim();
                        // Example: "pubid$abc#appopen$xyz" gives two entries, which set pubid to
                        // "abc" and appopen to "xyz".
                        String[] entries = config.split("#");
                        for (int index = 0; index < entries.length; index++) {

                            // The key is the text before the first '$'. The '$' is escaped because
                            // split() takes a regex, where '$' is an end anchor. An entry with no
                            // value after a '$' is skipped, so its key keeps its earlier value.
                            String key = entries[index].split("\\$")[0].trim();
                            if (entries[index].split("\\$").length < 2) {
                                continue;
                            }

                            // Keys that match no case are ignored. Only the text between the first
                            // and second '$' is kept, so "pubid$a$b" sets pubid to "a". A key that
                            // appears twice keeps the later value.
                            switch (key) {
                                case "admob_banner_main_id":
                                    admob_banner_main_id = entries[index].split("\\$")[1].trim();
                                    break;
                                case "admob_banner_start_id":
                                    admob_banner_start_id = entries[index].split("\\$")[1].trim();
                                    break;
                                case "admob_banner_category_id":
                                    admob_banner_category_id = entries[index].split("\\$")[1].trim();
                                    break;
                                case "admob_banner_category_cam_id":
                                    admob_banner_category_cam_id = entries[index].split("\\$")[1].trim();
                                    break;
                                case "admob_banner_all_cams_id":
                                    admob_banner_all_cams_id = entries[index].split("\\$")[1].trim();
                                    break;
                                case "admob_fullscreen_satellite_view_id":
                                    admob_fullscreen_satellite_view_id = entries[index].split("\\$")[1].trim();
                                    break;
                                case "admob_fullscreen_start_id":
                                    admob_fullscreen_start_id = entries[index].split("\\$")[1].trim();
                                    break;
                                case "admob_fullscreen_cams_id":
                                    admob_fullscreen_cams_id = entries[index].split("\\$")[1].trim();
                                    break;
                                case "admob_native_start_id":
                                    admob_native_start_id = entries[index].split("\\$")[1].trim();
                                    break;
                                case "admob_native_exit_id":
                                    admob_native_exit_id = entries[index].split("\\$")[1].trim();
                                    break;
                                case "appopen":
                                    appopen = entries[index].split("\\$")[1].trim();
                                    break;
                                case "pubid":
                                    pubid = entries[index].split("\\$")[1].trim();
                                    break;
                            }
                        }
                        // All twelve ids are written back, fetched or not, so keys missing from
                        // the response keep their earlier stored value on the next launch.
                        myEdit.putString("admob_banner_main_id", admob_banner_main_id);
                        myEdit.putString("admob_banner_category_id", admob_banner_category_id);
                        myEdit.putString("admob_banner_category_cam_id", admob_banner_category_cam_id);
                        myEdit.putString("admob_banner_all_cams_id", admob_banner_all_cams_id);
                        myEdit.putString("admob_banner_start_id", admob_banner_start_id);
                        myEdit.putString("admob_fullscreen_satellite_view_id", admob_fullscreen_satellite_view_id);
                        myEdit.putString("admob_fullscreen_start_id", admob_fullscreen_start_id);
                        myEdit.putString("admob_fullscreen_cams_id", admob_fullscreen_cams_id);
                        myEdit.putString("admob_native_start_id", admob_native_start_id);
                        myEdit.putString("admob_native_exit_id", admob_native_exit_id);
                        myEdit.putString("appopen", appopen);
                        myEdit.putString("pubid", pubid);
                        // commit writes synchronously, which here blocks the OkHttp worker thread
                        // and not the UI thread.
                        myEdit.commit();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                next();
                            }
                        });
                    }
                });

            } catch (Exception e) {
                // Anything thrown while the request is built or queued falls back to next() on the
                // current thread, keeping the stored ids.
                next();
            }

        } else {
            next();
        }

    }

    /**
     * Asks for consent only when no earlier answer is stored, a network is up and ConsentSDK
     * reports an EEA location; the cheap preference check comes first so the other two are skipped
     * once consent is recorded.
     */
    void next() {

        initConsentSDK(getApplicationContext());
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(getApplicationContext())) {
            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                    // The flag is stored before moving on, so later launches skip the consent
                    // check; the dialog is dismissed through the builder's static field.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }
            });
        } else {
            goToMain();
        }
    }

    /**
     * Starts loading an app-open ad only if none is ready, then gives it up to five seconds
     * through the timer, whose ticks check whether it has arrived.
     */
    public void goToMain() {
        secondsRemaining = 0;
        if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
            ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);
        }
        createTimer(5);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network at all (a null NetworkInfo) as well as when one
        // exists but is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void initConsentSDK(Context context) {
        // Built on each call to next(), with pubid already set by getOnlineIds, so the fetched or
        // stored value reaches ConsentSDK.
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG")  // Add custom tag
                .addPrivacyPolicy(getString(R.string.privacy_link)) // Add your privacy policy url
                .addPublisherId(pubid) // Add your AdMob publisher ID
                .build();
    }

    void setPref() {
        // Uses its own "consentpreff" file, apart from the "bdcPref" ids, with a single "isDone"
        // flag.
        SharedPreferences.Editor editor = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    boolean isConsentDone() {
        // Defaults to false, so a fresh install or cleared data leads to the consent check again.
        return getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false);
    }

    private void createTimer(long seconds) {
        final CountDownTimer countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up, so 4999 ms left gives 4 + 1 = 5. With a 5-second timer the
                        // value is at most 6, so the checks below run on every tick.
                        secondsRemaining = (millisUntilFinished / 1000) + 1;
                        // Losing the connection during the wait skips the ad and opens the start
                        // screen at once; cancel stops further ticks.
                        if (secondsRemaining < 7 && !isNetworkAvailable()) {
                            MyApplication.needToShow = false;
                            Intent i = new Intent(SplashActivity.this, SAKET_StartActivity.class);
                            startActivity(i);
                            finish();
                            cancel();
                        } else if (secondsRemaining < 7 && ((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                            Application application = getApplication();
                            // If the application is not a MyApplication the start screen opens
                            // without an ad.
                            if (!(application instanceof MyApplication)) {
                                MyApplication.needToShow = false;
                                Intent i = new Intent(SplashActivity.this, SAKET_StartActivity.class);
                                startActivity(i);
                                finish();
                                cancel();
                            } else {
                                ((MyApplication) application)
                                        .showAdIfAvailable(
                                                SplashActivity.this,
                                                new MyApplication.OnShowAdCompleteListener() {
                                                    @Override
                                                    public void onShowAdComplete() {
                                                        // needToShow is cleared on each path into the start
                                                        // screen before the activity is started.
                                                        MyApplication.needToShow = false;
                                                        Intent i = new Intent(SplashActivity.this, SAKET_StartActivity.class);
                                                        startActivity(i);
                                                        finish();
                                                    }
                                                });
                                cancel();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        secondsRemaining = 0;
                        Application application = getApplication();
                        if (!(application instanceof MyApplication)) {
                            MyApplication.needToShow = false;
                            Intent i = new Intent(SplashActivity.this, SAKET_StartActivity.class);
                            startActivity(i);
                            finish();
                        } else {
                            ((MyApplication) application)
                                    .showAdIfAvailable(
                                            SplashActivity.this,
                                            new MyApplication.OnShowAdCompleteListener() {
                                                @Override
                                                public void onShowAdComplete() {
                                                    MyApplication.needToShow = false;
                                                    Intent i = new Intent(SplashActivity.this, SAKET_StartActivity.class);
                                                    startActivity(i);
                                                    finish();
                                                }
                                            });
                        }
                    }
                };
        // The first tick arrives right after start, so the checks begin at once rather than after
        // a full second.
        countDownTimer.start();
    }
}
