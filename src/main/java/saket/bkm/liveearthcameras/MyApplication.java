/*
 * Prepares the app process before any screen runs: onCreate first copies the bundled cams.db asset
 * into the app's database path, then creates the AppOpenAdManager that holds at most one loaded
 * app-open ad. Screens call loadAd to fetch an ad into that manager and showAdIfAvailable to show
 * it. The listener passed in is the one signal that the ad step is over. It runs straight away
 * when nothing is loaded, or after a shown ad is dismissed.
 */
package saket.bkm.liveearthcameras;

import android.app.Activity;
import android.app.Application;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import saket.bkm.liveearthcameras.DBHelper.SAKET_Database;

/**
 * Puts the bundled cams.db where SAKET_Database opens it, and keeps the app-open ad.
 */
public class MyApplication extends Application {

    /** Cleared once a full-screen ad has been shown or skipped. */
    public static boolean needToShow = true;

    /**
     * Created in onCreate; null before that.
     */
    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so the file is in place before
        // a screen reads cams.db.
        copyDatabase();
        appOpenAdManager = new AppOpenAdManager();
    }

    /**
     * Copies the asset only when no database is there yet, so later runs keep their file.
     */
    private void copyDatabase() {
        File db = getDatabasePath(SAKET_Database.DBNAME);
        if (db.exists()) {
            return;
        }
        // getDatabasePath points into a databases folder that may not exist yet on a fresh
        // install; the FileOutputStream below needs that folder.
        db.getParentFile().mkdirs();
        try (InputStream in = getAssets().open(SAKET_Database.DBNAME);
             OutputStream out = new FileOutputStream(db)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, so the loop stops on any non-positive
            // count and writes only the bytes filled on each pass; for example, a 20000-byte asset
            // is copied as 8192, 8192 and 3616.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Wrapping the IOException makes the failure surface from onCreate instead of being
            // swallowed.
            throw new RuntimeException("cams.db could not be copied", e);
        }
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        appOpenAdManager.showAdIfAvailable(activity, listener);
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public class AppOpenAdManager {
        private AppOpenAd appOpenAd;

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public void loadAd(Activity activity) {
            // The ad unit id is read from SplashActivity.appopen at call time, so that field must
            // already hold the loaded id; the request itself is built by ConsentSDK for this
            // activity.
            AppOpenAd.load(activity, SplashActivity.appopen, ConsentSDK.getAdRequest(activity),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            // Only this callback stores an ad, so isAdAvailable stays false until
                            // a load succeeds.
                            appOpenAd = ad;
                        }
                    });
        }

        /**
         * An ad is shown once; the listener runs when it is dismissed, or at once without an ad.
         */
        void showAdIfAvailable(Activity activity, final OnShowAdCompleteListener listener) {
            if (!isAdAvailable()) {
                listener.onShowAdComplete();
                return;
            }
            AppOpenAd ad = appOpenAd;
            // Clearing the field before show means the same ad is never shown twice, and
            // isAdAvailable reports false until loadAd stores a new one.
            appOpenAd = null;
            ad.show(activity, new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The listener runs once the user closes the ad, so the caller's next step
                    // waits for that.
                    listener.onShowAdComplete();
                }
            });
        }
    }
}
