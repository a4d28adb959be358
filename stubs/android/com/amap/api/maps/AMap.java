// Stand-in for the AMap 3D map SDK, whose served build needs native libraries that the JVM cannot load.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What is on a MapView: markers, circles and multi-point overlays (they may be added from any thread),
 * the camera (centre and zoom) and the listeners. The MapView draws it all.
 */
public class AMap implements Marker.Host {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMultiPointClickListener {
        boolean onPointClick(MultiPointItem item);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 20f;

    private final MapView view;
    private final UiSettings uiSettings;
    final List<Circle> circles = new CopyOnWriteArrayList<>();
    final List<MultiPointOverlay> overlays = new CopyOnWriteArrayList<>();
    final List<Marker> markers = new CopyOnWriteArrayList<>();
    /** The camera starts over Beijing. */
    volatile LatLng target = new LatLng(39.90923, 116.397428, false);
    volatile float zoom = 10f;
    InfoWindowAdapter infoWindowAdapter;
    OnMapClickListener mapClickListener;
    OnMultiPointClickListener multiPointClickListener;

    AMap(MapView view) {
        this.view = view;
        this.uiSettings = new UiSettings(view::postInvalidate);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        view.postInvalidate();
        return circle;
    }

    public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
        MultiPointOverlay overlay = new MultiPointOverlay(options, view::postInvalidate);
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        view.cameraChanged();
    }

    /** Moves the camera at once (there are no tiles to animate over), then calls back. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMultiPointClickListener(OnMultiPointClickListener listener) {
        this.multiPointClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Takes a marker or circle off the map (with a marker, its info window). */
    @Override
    public void remove(Object object) {
        markers.remove(object);
        circles.remove(object);
        if (object instanceof Marker) view.hideInfoWindow((Marker) object);
        view.postInvalidate();
    }

    @Override
    public void showInfoWindow(Marker marker) {
        if (markers.contains(marker)) view.showInfoWindow(marker, infoWindowAdapter);
    }

    void clear() {
        markers.clear();
        circles.clear();
        overlays.clear();
    }
}
