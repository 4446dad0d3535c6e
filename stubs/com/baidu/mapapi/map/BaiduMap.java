// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): the map object a map view holds.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a MapView or TextureMapView. It draws no map: it keeps the overlays, the centre and
 * the zoom as set and gives them back, projects points to the view's pixels, and reports "loaded"
 * once its view first has a size. Callbacks run on the main looper.
 */
public class BaiduMap {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    /** Where a new map is centred before anything moves it. */
    private static final LatLng DEFAULT_TARGET = new LatLng(39.914935, 116.403119);
    private static final float DEFAULT_ZOOM = 12f;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = DEFAULT_TARGET;
    private float zoom = DEFAULT_ZOOM;
    private int width;
    private int height;
    private boolean loaded;
    private boolean destroyed;
    private OnMapLoadedCallback onMapLoadedCallback;
    /** An update set before the view had a size; applied once it has one. */
    private MapStatusUpdate pendingUpdate;

    BaiduMap(View view) {
        this.view = view;
    }

    /** Adds the overlay the options describe and returns it. */
    public final Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.getOverlay();
        overlay.map = this;
        overlays.add(overlay);
        // Kept in drawing order: lower zIndex first, equal zIndex in the order added.
        Collections.sort(overlays, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** The current centre, zoom and window. */
    public final MapStatus getMapStatus() {
        return new MapStatus(target, zoom, new WinRound(0, 0, width, height));
    }

    /** Moves the map. Before the view has a size the update waits and is applied at the first layout. */
    public final void setMapStatus(MapStatusUpdate update) {
        if (update == null || destroyed) {
            return;
        }
        if (width <= 0 || height <= 0) {
            pendingUpdate = update;
            return;
        }
        pendingUpdate = null;
        update.applyTo(this, width, height);
    }

    void moveTo(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    /** A projection for the current centre, zoom and view size. */
    public final Projection getProjection() {
        return new Projection(target, zoom, width, height);
    }

    /** Called once, on the main looper, when the view first has a size. */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
    }

    /** Draws the map view into a bitmap and hands it over on the main looper (null while it has no size). */
    public final void snapshot(SnapshotReadyCallback callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            Bitmap bitmap = null;
            if (!destroyed && view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            callback.onSnapshotReady(bitmap);
        });
    }

    /** The map view's size changed. */
    void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        if (width <= 0 || height <= 0 || destroyed) {
            return;
        }
        if (pendingUpdate != null) {
            MapStatusUpdate update = pendingUpdate;
            pendingUpdate = null;
            update.applyTo(this, width, height);
        }
        if (!loaded) {
            loaded = true;
            mainHandler.post(() -> {
                OnMapLoadedCallback callback = onMapLoadedCallback;
                if (callback != null && !destroyed) {
                    callback.onMapLoaded();
                }
            });
        }
    }

    void destroy() {
        destroyed = true;
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.map = null;
        }
        overlays.clear();
        onMapLoadedCallback = null;
        pendingUpdate = null;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
