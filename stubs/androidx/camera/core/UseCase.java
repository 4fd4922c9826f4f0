// Stand-in for CameraX's UseCase: what the camera provider binds (Preview, ImageAnalysis).
package androidx.camera.core;

public abstract class UseCase {
    UseCase() {
    }
}
