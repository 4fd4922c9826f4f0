// Stand-in for the Baidu map SDK's BaiduMap: keeps centre and zoom (it draws nothing, so no location layer), applies
// status updates and reports them to the listeners on the main thread, as the SDK does after an
// animation; a drag on the MapView pans the centre.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    /** The SDK's default view: central Beijing at zoom 12. */
    private MapStatus status = new MapStatus(new LatLng(39.915119, 116.403963), 12f);
    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;
    private boolean dragging;
    private float lastX, lastY;
    boolean destroyed;

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** Applies the update now; the listener hears start, change and finish on the main looper. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (destroyed || update == null) return;
        final MapStatus next = status = update.apply(status);
        main.post(() -> {
            OnMapStatusChangeListener l = destroyed ? null : statusListener;
            if (l == null) return;
            l.onMapStatusChangeStart(next);
            l.onMapStatusChangeStart(next, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
            l.onMapStatusChange(next);
            l.onMapStatusChangeFinish(next);
        });
    }

    /** A drag moves the centre against the finger, 2^(18 - zoom) metres per pixel. */
    void onTouch(MotionEvent event) {
        if (destroyed) return;
        if (touchListener != null) touchListener.onTouch(event);
        OnMapStatusChangeListener l = statusListener;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && l != null) {
                    l.onMapStatusChangeStart(status);
                    l.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
                }
                dragging = true;
                double metres = Math.pow(2, 18 - status.zoom) / 111320.0;
                LatLng c = status.target;
                status = new MapStatus(new LatLng(c.latitude + (event.getY() - lastY) * metres,
                        c.longitude - (event.getX() - lastX) * metres / Math.cos(Math.toRadians(c.latitude))), status.zoom);
                if (l != null) l.onMapStatusChange(status);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && l != null) l.onMapStatusChangeFinish(status);
                dragging = false;
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
    }
}
