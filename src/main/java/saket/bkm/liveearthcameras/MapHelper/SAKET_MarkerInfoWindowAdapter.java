/*
 * Builds the popup for a tapped map marker by sizing the layout to the screen, finding the camera
 * stored at the marker's coordinates, and filling in its area name and category icon. The lookup
 * uses the database helper held statically by SAKET_MapActivity, so that helper must be set up
 * before any marker is tapped. The matched area and URL are also copied into static
 * SAKET_Constants fields for other code to read. Because getInfoWindow always returns a view, the
 * map uses it for the whole window and never consults getInfoContents.
 */
package saket.bkm.liveearthcameras.MapHelper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import saket.bkm.liveearthcameras.R;
import saket.bkm.liveearthcameras.SAKET_MapActivity;
import saket.bkm.liveearthcameras.Utils.SAKET_Constants;

public class SAKET_MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    private Context context;
    /**
     * These fields hold the last row read, so they keep the previous marker's values when no row
     * matches.
     */
    String url,area,category;
    public SAKET_MarkerInfoWindowAdapter(Context ctx) {
        // Keeping the application context means the adapter does not hold on to an activity.
        context = ctx.getApplicationContext();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.saket_map_marker_info_window, null);

        LatLng latLng = marker.getPosition();

        TextView tv_lat = view.findViewById(R.id.tv_lat);
        LinearLayout popup = view.findViewById(R.id.popup);
        ImageView next = view.findViewById(R.id.next);
        ImageView logo = view.findViewById(R.id.logo);

        // sizes are scaled from a 1080px-wide design
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int w = metrics.widthPixels;



        // On a 720px screen the logo is 101x101, the popup is 444x376, and the button is 146x57
        // with a 16px top gap.
        final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(152*w/1080,152*w/1080);
        logo.setLayoutParams(params1);

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(666*w/1080, 565*w/1080);
        popup.setLayoutParams(params);

        final LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(220*w/1080, 86*w/1080);
        params2.gravity=Gravity.CENTER_HORIZONTAL;
        params2.topMargin = 25*w/1080;
        next.setLayoutParams(params2);

        // look up the camera stored at the marker's coordinates
        Cursor cursor = SAKET_MapActivity.dbHelper.getUrlAreaNameFromLatLong(""+latLng.latitude,""+latLng.longitude);

        if (cursor.moveToFirst()) {
            // If several rows share these coordinates, the last one read wins, both here and in
            // SAKET_Constants.
            do {
                url = cursor.getString(cursor.getColumnIndex("video_url"));
                area = cursor.getString(cursor.getColumnIndex("area_name"));
                category = cursor.getString(cursor.getColumnIndex("category"));
                SAKET_Constants.area_name=area;
                SAKET_Constants.vid_url=url;
                Log.e("BBB",url+" "+area);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // This uses the same case-insensitive category-to-icon mapping as the camera list cells.
        if(category.equalsIgnoreCase("beach")){
            logo.setImageResource(R.drawable.beach_icon);
        }
        else if(category.equalsIgnoreCase("street")){
            logo.setImageResource(R.drawable.streetview_icon);
        }
        else if(category.equalsIgnoreCase("bar")){
            logo.setImageResource(R.drawable.bar_icon);
        }else if(category.equalsIgnoreCase("animals")){
            logo.setImageResource(R.drawable.animals_icon);
        }else if(category.equalsIgnoreCase("temple")){
            logo.setImageResource(R.drawable.temple_icon);
        }else if(category.equalsIgnoreCase("library")){
            logo.setImageResource(R.drawable.library_icon);
        }else if(category.equalsIgnoreCase("panorama")){
            logo.setImageResource(R.drawable.panorama_icon);
        }else if(category.equalsIgnoreCase("aquarium")){
            logo.setImageResource(R.drawable.aquarium_icon);
        }
        else{
            logo.setImageResource(R.drawable.elseicon);
        }

        tv_lat.setTextColor(Color.WHITE);
        tv_lat.setText(area);

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
