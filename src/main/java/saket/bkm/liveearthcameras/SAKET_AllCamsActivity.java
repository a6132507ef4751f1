package saket.bkm.liveearthcameras;

import android.database.Cursor;

/**
 * Grid of every camera: the category cams screen, reading all rows, with its own banner.
 */
public class SAKET_AllCamsActivity extends SAKET_CategoryCamActivity {

    public static int showAds = 0;

    @Override
    Cursor getCams() {
        return DBhelper.getAllCams();
    }

    @Override
    String bannerId() {
        return SplashActivity.admob_banner_all_cams_id;
    }
}
