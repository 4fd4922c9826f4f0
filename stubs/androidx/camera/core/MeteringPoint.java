// Stand-in for CameraX's MeteringPoint: a tapped point to focus on (the stand-in camera has no focus).
package androidx.camera.core;

public final class MeteringPoint {
    MeteringPoint() {
    }
}
