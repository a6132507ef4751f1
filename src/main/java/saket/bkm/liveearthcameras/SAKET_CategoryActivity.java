/*
 * Shows the database's category names in a two-column grid, in a full-screen window with no title,
 * with an adaptive banner ad in the bottom container. onCreate sets up the banner first. init then
 * binds views, shows a blocking progress dialog, opens a cursor and starts a LoadCategory task.
 * resize scales the header once the views exist. LoadCategory drains the cursor into cat_arry off
 * the main thread and closes the cursor and database, then on the main thread hands the names and
 * a fixed list of eight drawables to SAKET_CategoryAdapter and dismisses the dialog.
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

import saket.bkm.liveearthcameras.Adapter.SAKET_CategoryAdapter;
import saket.bkm.liveearthcameras.DBHelper.SAKET_Database;

public class SAKET_CategoryActivity extends AppCompatActivity {

    Context mContext;
    RecyclerView cat_recy;
    ImageView back;
    SAKET_Database DBhelper;
    Cursor cursor;
    LinearLayout toplay;
    ArrayList<String> cat_arry;
    ArrayList<Integer> cat_imgs;
    public static int showCategoryAds = 0;
    AdView adView;
    private FrameLayout adContainerView;
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// keep screen on
        setContentView(R.layout.saket_activity_category);

        mContext = SAKET_CategoryActivity.this;

        loadBanner();

        init();

        // resize reads toplay and back, which init assigns, so it has to come after init.
        resize();

    }

    /**
     * Scales against a 1080x1920 design with integer division. A 2400-pixel-tall screen gives a
     * header of 2400*160/1920 = 200 px, and a 1440-pixel-wide screen gives a square back button of
     * 1440*80/1080 = 106 px.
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
        cat_recy = findViewById(R.id.cat_recy);
        toplay = findViewById(R.id.toplay);
        back = findViewById(R.id.back);

        cat_recy.setLayoutManager(new GridLayoutManager(mContext, 2));

        // The dialog is not cancelable, so the user waits until onPostExecute dismisses it, which
        // also happens when no categories are found.
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("Fetching Cams...");
        dialog.setCancelable(false);
        dialog.show();

        DBhelper = new SAKET_Database(mContext);
        cursor = DBhelper.getAllCategory();

        cat_arry = new ArrayList<>();
        cat_imgs = new ArrayList<>();
        cat_arry.clear();
        cat_imgs.clear();

        // Eight drawables in fixed order, passed to the adapter alongside the category names.
        cat_imgs.add(R.drawable.beach_state_pressed);
        cat_imgs.add(R.drawable.street_state_pressed);
        cat_imgs.add(R.drawable.bar_state_pressed);
        cat_imgs.add(R.drawable.animals_state_pressed);
        cat_imgs.add(R.drawable.temple_state_pressed);
        cat_imgs.add(R.drawable.library_state_pressed);
        cat_imgs.add(R.drawable.panorama_state_pressed);
        cat_imgs.add(R.drawable.aquarium_state_pressed);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        new LoadCategory().execute();
    }

    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        adView.setAdUnitId(SplashActivity.admob_banner_category_id);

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

        // Converts pixels to dp for the adaptive banner: 1080 px at density 2.625 gives 411 dp
        // after truncation.
        int adwidth = (int)(widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adwidth);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public class LoadCategory extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {

            // moveToFirst returns false for an empty result, which leaves cat_arry empty rather
            // than failing.
            if (cursor.moveToFirst()){
                do {
                    cat_arry.add(cursor.getString(cursor.getColumnIndex("category")));

                }while (cursor.moveToNext());
            }
            // Both are closed here, so the cursor from init serves one run only; running the task
            // again needs a new query.
            cursor.close();
            DBhelper.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Runs on the main thread after doInBackground, so the list is complete before the
            // adapter reads it.
            SAKET_CategoryAdapter adapter = new SAKET_CategoryAdapter(mContext, cat_arry, cat_imgs);
            cat_recy.setAdapter(adapter);

            dialog.dismiss();
        }

    }
}
