/*
 * Lists the cameras of one category in a two-column grid with an adaptive banner ad, using the
 * saket_activity_all_cams layout. The cursor and the ad unit id come from getCams and bannerId,
 * which init and loadBanner call. onCreate loads the banner, then init binds views, shows a
 * blocking progress dialog, queries the cursor and starts LoadCams, and resize scales the header
 * afterwards. LoadCams copies each row's area name, video URL and category into three parallel
 * lists off the main thread and closes the cursor and database, then hands the lists to
 * SAKET_CamsAdapter and dismisses the dialog.
 */
package saket.bkm.liveearthcameras;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import saket.bkm.liveearthcameras.Adapter.SAKET_CamsAdapter;
import saket.bkm.liveearthcameras.DBHelper.SAKET_Database;
import saket.bkm.liveearthcameras.Utils.SAKET_Constants;

public class SAKET_CategoryCamActivity extends AppCompatActivity {

    Context mContext;
    ArrayList<String> area_arry, url_arry, cat_arry;
    RecyclerView cams_recy;
    SAKET_Database DBhelper;
    Cursor cursor;
    ImageView back;
    LinearLayout toplay;
    AdView adView;
    private FrameLayout adContainerView;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// keep screen on
        
        setContentView(R.layout.saket_activity_all_cams);

        // Resets the static showAds field of SAKET_AllCamsActivity to 0 each time this screen is
        // created.
        SAKET_AllCamsActivity.showAds = 0;
        mContext = SAKET_CategoryCamActivity.this;

        loadBanner();

        init();

        // resize needs toplay and back, which are assigned in init, so it must follow init.
        resize();
    }

    /**
     * With a 1080x1920 reference, a 2400-pixel-tall screen gets a 200 px header (2400*160/1920). A
     * 720-pixel-wide screen gets a 53 px back button (720*80/1080 = 53.3, truncated).
     */
    private void resize() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                height*160/1920);
        toplay.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width*80/1080,width*80/1080);
        back.setLayoutParams(params1);
    }

    private void init() {
        cams_recy = findViewById(R.id.cams_recy);
        toplay = findViewById(R.id.toplay);
        back = findViewById(R.id.back);

        cams_recy.setLayoutManager(new GridLayoutManager(mContext, 2));

        // The dialog is not cancelable; it stays until onPostExecute dismisses it, even when the
        // category has no cameras.
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("Fetching Cams...");
        dialog.setCancelable(false);
        dialog.show();

        DBhelper = new SAKET_Database(mContext);
        cursor = getCams();

        area_arry = new ArrayList<>();
        url_arry = new ArrayList<>();
        cat_arry = new ArrayList<>();
        area_arry.clear();
        url_arry.clear();
        cat_arry.clear();

        // The task reads cursor and the three lists, so it starts only after all of them are
        // created above.
        new LoadCams().execute();
        
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The category comes from the static SAKET_Constants.cat_name, so it must be set before
     * this activity starts. SAKET_AllCamsActivity reads every camera instead.
     */
    Cursor getCams() {
        return DBhelper.getCategoryCam(SAKET_Constants.cat_name);
    }

    String bannerId() {
        return SplashActivity.admob_banner_category_cam_id;
    }

    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(bannerId());

        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize()
    {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Gives the banner width in dp: 1440 px at density 3.5 gives 411 dp.
        int adwidth = (int)(widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adwidth);

    }

    public class LoadCams extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            // Each row appends one entry to every list, so index i means the same camera across
            // area_arry, url_arry and cat_arry. An empty result leaves all three lists empty.
            if (cursor.moveToFirst()){
                do {
                    area_arry.add(cursor.getString(cursor.getColumnIndex("area_name")));
                    url_arry.add(cursor.getString(cursor.getColumnIndex("video_url")));

                    cat_arry.add(cursor.getString(cursor.getColumnIndex("category")));
                }while (cursor.moveToNext());
            }
            // Closing here makes the cursor from init single-use; another execute would need a
            // fresh call to getCams.
            cursor.close();
            DBhelper.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Runs on the main thread once doInBackground has filled the lists.
            SAKET_CamsAdapter adapter = new SAKET_CamsAdapter(mContext, area_arry, url_arry, cat_arry);
            cams_recy.setAdapter(adapter);

            dialog.dismiss();

        }
    }
}
