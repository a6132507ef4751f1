/*
 * Shows a full-screen map switched to satellite imagery once the fragment hands over the map. It
 * uses the same layout as the location screen and differs only in onMapReady.
 */
package saket.bkm.liveearthcameras;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * A full-screen map in satellite view.
 */
public class SAKET_SatelliteViewActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs.
     */
    public GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saket_activity_full_map);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }
}
