// Stand-in for CameraX's Camera: what binding the use cases gives (see ProcessCameraProvider).
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
