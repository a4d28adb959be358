// Stand-in for the AMap 3D map SDK, whose served build needs native libraries that the JVM cannot load.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;

/**
 * A plain map: no tiles and no network, just the map's circles, multi-point icons and markers placed
 * by a Web Mercator projection of the camera on a blank background, an optional scale bar and zoom
 * buttons, and the info window of the marker that showed one. Dragging pans; a tap goes to a point
 * under it (OnMultiPointClickListener) or else to the OnMapClickListener.
 */
public class MapView extends FrameLayout {
    private static final double EARTH_CIRCUMFERENCE = 40075016.686;
    private static final double MAX_LATITUDE = 85.05112878;

    private final AMap map;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF iconRect = new RectF();
    private final GestureDetector gestures;
    private View infoWindow;
    private Marker infoWindowMarker;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = getResources().getDisplayMetrics().density;
        map = new AMap(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                map.target = fromScreen(getWidth() / 2f + distanceX, getHeight() / 2f + distanceY);
                cameraChanged();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("amap_zoom")) {
            map.target = new LatLng(savedInstanceState.getDouble("amap_latitude"),
                    savedInstanceState.getDouble("amap_longitude"), false);
            map.zoom = savedInstanceState.getFloat("amap_zoom");
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble("amap_latitude", map.target.latitude);
        outState.putDouble("amap_longitude", map.target.longitude);
        outState.putFloat("amap_zoom", map.zoom);
    }

    /** Nothing to resume: the map loads nothing and runs nothing in the background. */
    public void onResume() {
    }

    /** Nothing to pause: the map loads nothing and runs nothing in the background. */
    public void onPause() {
    }

    public void onDestroy() {
        hideInfoWindow(infoWindowMarker);
        map.clear();
    }

    // --- projection: world pixels of the Web Mercator square at the camera's zoom ---

    private double worldSize() {
        return 256 * density * Math.pow(2, map.zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    private float screenX(LatLng p) {
        return (float) (worldX(p.longitude) - worldX(map.target.longitude) + getWidth() / 2.0);
    }

    private float screenY(LatLng p) {
        return (float) (worldY(p.latitude) - worldY(map.target.latitude) + getHeight() / 2.0);
    }

    private LatLng fromScreen(float x, float y) {
        double world = worldSize();
        double wx = worldX(map.target.longitude) + x - getWidth() / 2.0;
        double wy = worldY(map.target.latitude) + y - getHeight() / 2.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / world))));
        return new LatLng(latitude, wx / world * 360 - 180, true);
    }

    private double metresPerPixel(double latitude) {
        return EARTH_CIRCUMFERENCE * Math.cos(Math.toRadians(latitude)) / worldSize();
    }

    // --- drawing ---

    void cameraChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(this::cameraChanged);
            return;
        }
        placeInfoWindow();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In this stub the whole view is one flat colour under the overlays, where the AMap SDK
        // draws map tiles.
        canvas.drawColor(Color.parseColor("#F2EFE9"));
        if (!MapsInitializer.isPrivacyAccepted()) return;
        for (Circle circle : map.circles) {
            CircleOptions o = circle.getOptions();
            if (o.getCenter() == null) continue;
            float x = screenX(o.getCenter());
            float y = screenY(o.getCenter());
            float radius = (float) (o.getRadius() / metresPerPixel(o.getCenter().latitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(o.getFillColor());
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(o.getStrokeWidth());
            paint.setColor(o.getStrokeColor());
            canvas.drawCircle(x, y, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (MultiPointOverlay overlay : map.overlays) {
            if (!overlay.isEnable()) continue;
            MultiPointOverlayOptions o = overlay.getOptions();
            for (MultiPointItem item : overlay.getItems()) {
                drawIcon(canvas, o.getIcon(), item.getLatLng(), o.getAnchorU(), o.getAnchorV());
            }
        }
        for (Marker marker : map.markers) {
            drawIcon(canvas, marker.getIcon(), marker.getPosition(), 0.5f, 1f);
        }
        if (map.getUiSettings().isScaleControlsEnabled()) drawScale(canvas);
        if (map.getUiSettings().isZoomControlsEnabled()) drawZoomButtons(canvas);
    }

    private void drawIcon(Canvas canvas, BitmapDescriptor icon, LatLng position, float u, float v) {
        if (position == null) return;
        float x = screenX(position);
        float y = screenY(position);
        Bitmap bitmap = icon == null ? null : icon.getBitmap();
        if (bitmap == null || bitmap.isRecycled()) {
            paint.setColor(Color.parseColor("#2877FF"));
            canvas.drawCircle(x, y, 6 * density, paint);
        } else {
            float left = x - u * bitmap.getWidth();
            float top = y - v * bitmap.getHeight();
            iconRect.set(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
            if (iconRect.intersects(0, 0, getWidth(), getHeight())) canvas.drawBitmap(bitmap, null, iconRect, null);
        }
    }

    /** A bar of a round length (1, 2 or 5 times a power of ten metres) no longer than 100dp. */
    private void drawScale(Canvas canvas) {
        double maxMetres = metresPerPixel(map.target.latitude) * 100 * density;
        double metres = Math.pow(10, Math.floor(Math.log10(maxMetres)));
        if (metres * 5 <= maxMetres) metres *= 5;
        else if (metres * 2 <= maxMetres) metres *= 2;
        float length = (float) (metres / metresPerPixel(map.target.latitude));
        float left = 12 * density;
        float y = getHeight() - 12 * density;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2 * density);
        canvas.drawLine(left, y, left + length, y, paint);
        paint.setTextSize(11 * density);
        String label = metres >= 1000 ? (long) (metres / 1000) + " km" : (long) metres + " m";
        canvas.drawText(label, left, y - 4 * density, paint);
    }

    private float zoomButtonSize() {
        return 36 * density;
    }

    private void drawZoomButtons(Canvas canvas) {
        float size = zoomButtonSize();
        float right = getWidth() - 12 * density;
        float bottom = getHeight() - 12 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20 * density);
        for (int i = 0; i < 2; i++) {
            float top = bottom - size * (2 - i);
            paint.setColor(Color.WHITE);
            canvas.drawRect(right - size, top, right, top + size, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(i == 0 ? "+" : "\u2212", right - size / 2,
                    top + size / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    // --- touch ---

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    private void onTap(float x, float y) {
        if (map.getUiSettings().isZoomControlsEnabled()) {
            float size = zoomButtonSize();
            float right = getWidth() - 12 * density;
            float bottom = getHeight() - 12 * density;
            if (x >= right - size && x <= right && y >= bottom - 2 * size && y <= bottom) {
                map.moveCamera(CameraUpdateFactory.zoomTo(map.zoom + (y < bottom - size ? 1 : -1)));
                return;
            }
        }
        if (MapsInitializer.isPrivacyAccepted() && map.multiPointClickListener != null) {
            for (MultiPointOverlay overlay : map.overlays) {
                if (!overlay.isEnable()) continue;
                MultiPointOverlayOptions o = overlay.getOptions();
                Bitmap bitmap = o.getIcon() == null ? null : o.getIcon().getBitmap();
                float w = bitmap == null ? 12 * density : bitmap.getWidth();
                float h = bitmap == null ? 12 * density : bitmap.getHeight();
                for (MultiPointItem item : overlay.getItems()) {
                    if (item.getLatLng() == null) continue;
                    float left = screenX(item.getLatLng()) - o.getAnchorU() * w;
                    float top = screenY(item.getLatLng()) - o.getAnchorV() * h;
                    if (x >= left && x <= left + w && y >= top && y <= top + h
                            && map.multiPointClickListener.onPointClick(item)) {
                        return;
                    }
                }
            }
        }
        if (map.mapClickListener != null) map.mapClickListener.onMapClick(fromScreen(x, y));
    }

    // --- info window ---

    void showInfoWindow(Marker marker, AMap.InfoWindowAdapter adapter) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> showInfoWindow(marker, adapter));
            return;
        }
        hideInfoWindow(infoWindowMarker);
        if (adapter == null) return;
        View view = adapter.getInfoWindow(marker);
        if (view == null) view = adapter.getInfoContents(marker);
        if (view == null) return;
        infoWindow = view;
        infoWindowMarker = marker;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow(Marker marker) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> hideInfoWindow(marker));
            return;
        }
        if (marker == null || marker != infoWindowMarker) return;
        removeView(infoWindow);
        infoWindow = null;
        infoWindowMarker = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeInfoWindow();
    }

    /** Puts the info window centred above its marker's icon. */
    private void placeInfoWindow() {
        if (infoWindow == null) return;
        Bitmap icon = infoWindowMarker.getIcon() == null ? null : infoWindowMarker.getIcon().getBitmap();
        int iconHeight = icon == null || icon.isRecycled() ? 0 : icon.getHeight();
        int x = Math.round(screenX(infoWindowMarker.getPosition()));
        int y = Math.round(screenY(infoWindowMarker.getPosition())) - iconHeight;
        int w = infoWindow.getMeasuredWidth();
        int h = infoWindow.getMeasuredHeight();
        infoWindow.layout(x - w / 2, y - h, x - w / 2 + w, y);
    }
}
