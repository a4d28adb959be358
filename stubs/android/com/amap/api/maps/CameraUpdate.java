// Stand-in for the AMap 3D map SDK, whose served build needs native libraries that the JVM cannot load.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A camera move: a new centre (or null to keep it) and a new zoom (or NaN to keep it). */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
