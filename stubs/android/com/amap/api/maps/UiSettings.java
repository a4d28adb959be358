// Stand-in for the AMap 3D map SDK, whose served build needs native libraries that the JVM cannot load.
package com.amap.api.maps;

/** Which controls the MapView draws over the map: a scale bar and zoom buttons. */
public final class UiSettings {
    private final Runnable changed;
    private boolean scaleControlsEnabled;
    private boolean zoomControlsEnabled = true;

    UiSettings(Runnable changed) {
        this.changed = changed;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
        changed.run();
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        changed.run();
    }
}
