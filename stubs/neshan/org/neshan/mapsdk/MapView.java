// Stand-in for the Neshan map SDK, which cannot be had here. The real MapView renders map tiles;
// this one holds the camera (target and zoom) and the markers, calls the listeners the app sets,
// and draws a plain background with each marker as a dot. Camera moves take effect at once (the
// duration is not animated) and the listeners are called on the caller's thread.
//
// Test hooks: moveCameraByUser(LatLng) and clickMapByUser(LatLng) and clickMarkerByUser(Marker) do
// what a finger would, so they do nothing while the view is disabled (as in the add-place preview).
package org.neshan.mapsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.model.Marker;

public class MapView extends View {
    /** Reason passed to OnCameraMoveFinishedListener: the user dragged the map. */
    public static final int REASON_GESTURE = 1;
    /** Reason passed to OnCameraMoveFinishedListener: the code moved the camera (moveCamera, setZoom). */
    public static final int REASON_API = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        void onMarkerClicked(Marker marker);
    }

    public interface OnCameraMoveFinishedListener {
        void onCameraMoveFinished(int reason);
    }

    // The stand-in's own starting camera: central Tehran.
    private volatile LatLng cameraTarget = new LatLng(35.6997, 51.3380);
    private volatile float zoom = 12f;
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraMoveFinishedListener onCameraMoveFinishedListener;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        dotPaint.setColor(Color.rgb(0x1E, 0x6F, 0xD9));
    }

    public void moveCamera(LatLng target, float durationSeconds) {
        cameraTarget = target;
        cameraMoved(REASON_API);
    }

    public void setZoom(float zoom, float durationSeconds) {
        this.zoom = zoom;
        cameraMoved(REASON_API);
    }

    public LatLng getCameraTargetPosition() {
        return cameraTarget;
    }

    public float getZoom() {
        return zoom;
    }

    public void addMarker(Marker marker) {
        markers.add(marker);
        postInvalidate();
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        postInvalidate();
    }

    public void clearMarkers() {
        markers.clear();
        postInvalidate();
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraMoveFinishedListener(OnCameraMoveFinishedListener listener) {
        onCameraMoveFinishedListener = listener;
    }

    /** Test hook: the user drags the map so that its centre ends on target. */
    public boolean moveCameraByUser(LatLng target) {
        if (!isEnabled()) return false;
        cameraTarget = target;
        cameraMoved(REASON_GESTURE);
        return true;
    }

    /** Test hook: the user taps the map at the given point. */
    public boolean clickMapByUser(LatLng point) {
        if (!isEnabled()) return false;
        OnMapClickListener listener = onMapClickListener;
        if (listener != null) listener.onMapClick(point);
        return true;
    }

    /** Test hook: the user taps a marker that is on the map. */
    public boolean clickMarkerByUser(Marker marker) {
        if (!isEnabled() || !markers.contains(marker)) return false;
        OnMarkerClickListener listener = onMarkerClickListener;
        if (listener != null) listener.onMarkerClicked(marker);
        return true;
    }

    private void cameraMoved(int reason) {
        postInvalidate();
        OnCameraMoveFinishedListener listener = onCameraMoveFinishedListener;
        if (listener != null) listener.onCameraMoveFinished(reason);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEA, 0xE0));
        float density = getResources().getDisplayMetrics().density;
        // Plain equirectangular projection around the camera target, 256 dp per world at zoom 0.
        double pxPerDegree = 256 * density * Math.pow(2, zoom) / 360;
        LatLng centre = cameraTarget;
        for (Marker marker : markers) {
            float x = (float) (getWidth() / 2.0 + (marker.getLatLng().getLongitude() - centre.getLongitude()) * pxPerDegree);
            float y = (float) (getHeight() / 2.0 - (marker.getLatLng().getLatitude() - centre.getLatitude()) * pxPerDegree);
            canvas.drawCircle(x, y, 6 * density, dotPaint);
        }
    }
}
