/*
 * Shows every camera location stored in the local database as a marker on a Google Map and opens
 * the video player when a marker's info window is tapped. init reads the lat, longtitude, id and
 * video_url columns into four parallel lists and requests the map asynchronously, and onMapReady
 * then turns the lists into markers and installs the listeners. A round button switches the map
 * between satellite and terrain once the map exists. Info windows come from
 * SAKET_MarkerInfoWindowAdapter, and a tap on one trims SAKET_Constants.vid_url into
 * SAKET_Constants.play_vid_url before starting SAKET_VideoViewActivity.
 */
package saket.bkm.liveearthcameras;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import saket.bkm.liveearthcameras.DBHelper.SAKET_Database;
import saket.bkm.liveearthcameras.MapHelper.SAKET_MarkerInfoWindowAdapter;
import saket.bkm.liveearthcameras.Utils.SAKET_Constants;

public class SAKET_MapActivity extends AppCompatActivity implements OnMapReadyCallback {

    public GoogleMap mMap;

    Cursor cursor;
    public static SAKET_Database dbHelper;
    String lat, longtitude, s_id;
    ArrayList<String> lat_arry,long_arry,id;
    ArrayList<String> url;
    String vid_url;
    Context mContext;


    ImageView type;
    /**
     * 0 means the next tap switches to satellite, and 1 means the next tap switches to terrain.
     */
    int mapTypeToggle = 0;

    Marker mCurrLocationMarker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_map);

        mContext = SAKET_MapActivity.this;
        // Sets the static showAds flag of SAKET_AllCamsActivity to 1 each time this screen is
        // created.
        SAKET_AllCamsActivity.showAds = 1;

        init();

        resize();
    }

    /**
     * Places the map-type button at the bottom start corner, scaled from a 1080x1920 design: on
     * 720x1280 it is 106 px square with a 40 px left margin and a 66 px bottom margin.
     */
    private void resize()
    {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                160*width/1080, 160*width/1080);
        relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        relParams.leftMargin = 60 * width / 1080;
        relParams.bottomMargin = 100 * height / 1920;
        type.setLayoutParams(relParams);
    }

    private void init() {

        dbHelper = new SAKET_Database(mContext);

        type = findViewById(R.id.type);


        lat_arry = new ArrayList<>();
        long_arry = new ArrayList<>();
        id = new ArrayList<>();
        url = new ArrayList<>();


        lat_arry.clear();
        long_arry.clear();
        id.clear();
        url.clear();


        // Each row adds one entry to every list, so index i in all four lists refers to the same
        // row; an empty result leaves the lists empty and the map gets no markers.
        cursor = dbHelper.getLatLongMarker();
        if (cursor.moveToFirst()) {
            do {
                lat = cursor.getString(cursor.getColumnIndex("lat"));
                longtitude = cursor.getString(cursor.getColumnIndex("longtitude"));
                s_id = cursor.getString(cursor.getColumnIndex("id"));
                vid_url = cursor.getString(cursor.getColumnIndex("video_url"));

                lat_arry.add(lat);
                long_arry.add(longtitude);
                id.add(s_id);
                url.add(vid_url);

                Log.e("BBB", lat + " " + longtitude + " " + s_id + " " + vid_url);


            } while (cursor.moveToNext());
        }
        // The cursor is closed once all rows are copied into the lists, so nothing later reads
        // from it.
        cursor.close();


        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady is called later on the main thread, after init and resize have returned, so
        // the lists are already full by then.
        mapFragment.getMapAsync(this);




        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mMap stays null until onMapReady, so a tap before then does nothing.
                if (mMap == null) {
                    return;
                }

                // After the first tap the button cycles only between satellite and terrain; the
                // normal type appears only on the first onMapReady.
                if(mapTypeToggle==0)
                {
                    mapTypeToggle=1;
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    type.setImageResource(R.drawable.space);
                }
                else if(mapTypeToggle==1)
                {
                    mapTypeToggle=0;
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    type.setImageResource(R.drawable.satelliteview_button);
                }

            }
        });


    }



    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // mapTypeToggle is still 0 on first ready, so the map starts in the normal type.
        if(mapTypeToggle==0) {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            type.setImageResource(R.drawable.satelliteview_button);
        }

        mMap.getUiSettings().setZoomControlsEnabled(true);

        // Without either location permission only the my-location layer stays off; the markers
        // and the click listeners are still added.
        boolean hasPermission = true;
        // Runtime permissions exist only from API 23, so below it hasPermission stays true; on 23
        // and above, either fine or coarse location is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            int hasCoarseLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);

            if ((hasLocationPermission != PackageManager.PERMISSION_GRANTED) && (hasCoarseLocationPermission != PackageManager.PERMISSION_GRANTED))
                hasPermission = false;
        }

        if (hasPermission) {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
        }

        // Coordinates are stored as strings, so a value Double.parseDouble can't read throws
        // NumberFormatException and stops marker creation at that row.
        for (int i = 0; i < long_arry.size(); i++) {
            LatLng latLng = new LatLng(Double.parseDouble(lat_arry.get(i)),Double.parseDouble(long_arry.get(i)));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
            // mCurrLocationMarker ends up holding the last marker added, or stays null when there
            // are no rows.
            mCurrLocationMarker = mMap.addMarker(markerOptions);
        }

        mMap.setInfoWindowAdapter(new SAKET_MarkerInfoWindowAdapter(mContext));

        // Returning true replaces the map's default marker handling, so only this code moves the
        // camera to the marker and opens its info window.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                mMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                marker.showInfoWindow();
                return true;
            }
        });


        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

                Log.e("CCC", "onInfoWindowClick: "+SAKET_Constants.vid_url);
                // Keeps everything from index 17 on; a vid_url shorter than 17 characters makes
                // substring throw StringIndexOutOfBoundsException.
                SAKET_Constants.play_vid_url = SAKET_Constants.vid_url.substring(17);
                Log.e("url",SAKET_Constants.play_vid_url);
                startActivity(new Intent(mContext, SAKET_VideoViewActivity.class));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back closes only this activity.
        finish();
    }
}
