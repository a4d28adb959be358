// Stand-in for the AMap 3D map SDK, whose served build needs native libraries that the JVM cannot load.
package com.amap.api.maps.model;

/** A circle of a radius in metres around a centre. */
public final class Circle {
    private final Marker.Host host;
    private final CircleOptions options;

    public Circle(Marker.Host host, CircleOptions options) {
        this.host = host;
        this.options = options;
    }

    public CircleOptions getOptions() {
        return options;
    }

    public void remove() {
        host.remove(this);
    }
}
