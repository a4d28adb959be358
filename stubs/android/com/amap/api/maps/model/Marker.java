// Stand-in for the AMap 3D map SDK, whose served build needs native libraries that the JVM cannot load.
package com.amap.api.maps.model;

/** A marker on the map: its icon is drawn with the bottom centre on the position. */
public final class Marker {
    /** What the map does for a marker (the map implements it). */
    public interface Host {
        void remove(Object object);

        void showInfoWindow(Marker marker);
    }

    private final Host host;
    private final MarkerOptions options;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public void remove() {
        host.remove(this);
    }

    /** Shows the map's info window (from its InfoWindowAdapter) above this marker. */
    public void showInfoWindow() {
        host.showInfoWindow(this);
    }
}
