/*
 * Stand-in for Google Maps' BitmapDescriptorFactory (the Maps SDK is not served by any registry
 * reachable here).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
