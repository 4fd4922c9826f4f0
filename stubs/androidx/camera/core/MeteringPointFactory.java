// Stand-in for CameraX's MeteringPointFactory: turns a tap on the preview view into a metering point.
package androidx.camera.core;

public class MeteringPointFactory {
    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint();
    }
}
