// Stand-in for the AMap 3D map SDK, whose served build needs native libraries that the JVM cannot load.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Many points drawn with one icon; a tap on one goes to the map's OnMultiPointClickListener. */
public final class MultiPointOverlay {
    private final Runnable changed;
    private final MultiPointOverlayOptions options;
    private volatile List<MultiPointItem> items = Collections.emptyList();
    private volatile boolean enable = true;

    /** changed: how the overlay asks its map to redraw. */
    public MultiPointOverlay(MultiPointOverlayOptions options, Runnable changed) {
        this.options = options;
        this.changed = changed;
    }

    public MultiPointOverlayOptions getOptions() {
        return options;
    }

    /** A copy of the list is shown; later changes to the list need another call. */
    public void setItems(List<MultiPointItem> items) {
        this.items = new ArrayList<>(items);
        changed.run();
    }

    public List<MultiPointItem> getItems() {
        return items;
    }

    /** Shown and tappable only while enabled. */
    public void setEnable(boolean enable) {
        this.enable = enable;
        changed.run();
    }

    public boolean isEnable() {
        return enable;
    }
}
