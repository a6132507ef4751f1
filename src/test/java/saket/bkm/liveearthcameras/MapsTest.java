/*
 * Robolectric tests for the three map screens. They check map type, camera target and markers
 * through the mMap field each activity exposes and through the view the map fragment builds. The
 * cams map tests tap a marker view, read its info window, tap that window to open the video
 * screen, and toggle the type button. Another test presses the button before the map is ready. The
 * location test seeds a last known GPS fix and checks that the screen centres on it and marks it.
 */
package saket.bkm.liveearthcameras;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import saket.bkm.liveearthcameras.Utils.SAKET_Constants;

/** J4, J9 and J10: the cams map, the satellite view and the my-location map. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    /**
     * setup runs create through resume; idling the main looper afterwards runs any posted
     * callbacks before the test reads mMap.
     */
    private static <T extends AppCompatActivity> T launch(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewGroup mapView(AppCompatActivity activity) {
        // The tests treat this view's children as the markers, each tagged with its Marker object,
        // and, after a marker tap, the info window as the last child.
        return (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
    }

    private static void grantLocation() {
        // Only fine location is granted, which satisfies the screens' check for either permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void camsMapMarksEveryCameraAndPlaysTheTappedOne() {
        grantLocation();
        SAKET_MapActivity map = launch(SAKET_MapActivity.class);
        ViewGroup frame = mapView(map);
        // One child per camera in cams.db, so 14.
        assertEquals(14, frame.getChildCount());

        // Child 6 is the Eiffel Tower marker in the order the cameras are added.
        View eiffel = frame.getChildAt(6);
        eiffel.performClick();
        // Tapping a marker moves the camera to it; the 1e-9 tolerance allows only for
        // floating-point rounding.
        LatLng target = map.mMap.getCameraPosition().target;
        assertEquals(48.8584, target.latitude, 1e-9);
        assertEquals(2.2945, target.longitude, 1e-9);
        View window = frame.getChildAt(frame.getChildCount() - 1);
        assertEquals("Eiffel Tower, Paris", ((TextView) window.findViewById(R.id.tv_lat)).getText().toString());

        // Tapping the info window opens the video screen with that camera's video id.
        window.performClick();
        assertEquals(SAKET_VideoViewActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Et3Xv7MdRi7", SAKET_Constants.play_vid_url);

        // Starting from normal, the first press gives satellite and the second gives terrain.
        map.findViewById(R.id.type).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mMap.getMapType());
        map.findViewById(R.id.type).performClick();
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.mMap.getMapType());
    }

    @Test
    public void camsMapIgnoresTheTypeButtonUntilReadyAndMarksCamerasWithoutLocationPermission() {
        // Only create has run, so the map is not ready yet when the button is pressed, and the
        // press must be ignored.
        ActivityController<SAKET_MapActivity> controller = Robolectric.buildActivity(SAKET_MapActivity.class).create();
        controller.get().findViewById(R.id.type).performClick();
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // The early press left the type at normal, and all 14 markers are placed even though no
        // location permission was granted in this test.
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, controller.get().mMap.getMapType());
        assertEquals(14, mapView(controller.get()).getChildCount());
    }

    @Test
    public void satelliteScreenShowsTheSatelliteView() {
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, launch(SAKET_SatelliteViewActivity.class).mMap.getMapType());
    }

    @Test
    public void locationScreenCentresOnTheLastKnownLocation() {
        grantLocation();
        // Seeded as the GPS fix, so the screen takes its first branch and never asks the network
        // provider.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5007);
        here.setLongitude(-0.1246);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        SAKET_LocationActivity location = launch(SAKET_LocationActivity.class);
        assertEquals(51.5007, location.mMap.getCameraPosition().target.latitude, 1e-9);
        assertEquals(-0.1246, location.mMap.getCameraPosition().target.longitude, 1e-9);
        // The screen adds a single marker, so it is the first child.
        Marker marker = (Marker) mapView(location).getChildAt(0).getTag();
        assertEquals(51.5007, marker.getPosition().latitude, 1e-9);
        assertEquals(-0.1246, marker.getPosition().longitude, 1e-9);
    }
}
