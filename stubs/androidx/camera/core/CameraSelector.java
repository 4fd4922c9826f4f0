// Stand-in for CameraX's CameraSelector: there is one (stand-in) camera, so it selects nothing in particular.
package androidx.camera.core;

public final class CameraSelector {
    private CameraSelector() {
    }

    public static final class Builder {
        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
