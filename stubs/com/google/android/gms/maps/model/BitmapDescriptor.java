/*
 * Stand-in for Google Maps' BitmapDescriptor (the Maps SDK is not served by any registry
 * reachable here): an icon given as a drawable resource.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
