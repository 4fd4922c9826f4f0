// Stand-in for CameraX's ZoomState: the zoom ratio, its range, and the same as a share of the range (0..1).
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();

    float getLinearZoom();
}
