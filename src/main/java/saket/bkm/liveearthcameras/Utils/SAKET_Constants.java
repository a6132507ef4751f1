package saket.bkm.liveearthcameras.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Values that the screens hand to each other, and the network check the tiles and adapters use.
 */
public class SAKET_Constants {

    /** YouTube video id that SAKET_VideoViewActivity plays. */
    public static String play_vid_url;
    /** Video url of the camera whose info window the map showed last. */
    public static String vid_url;
    public static String area_name;
    /** Category whose cameras SAKET_CategoryCamActivity lists. */
    public static String cat_name;

    /**
     * Reports false when there is no active network at all.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
