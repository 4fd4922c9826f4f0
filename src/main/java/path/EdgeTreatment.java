/*
 * Draws a straight edge as a line to (x, 0) on the path, ignoring center and fraction.
 */
package path;

import androidx.annotation.NonNull;

public class EdgeTreatment {
    public void getEdgePath(float x, float center, float fraction, @NonNull ShapePath path) {
        path.lineTo(x, 0.0f);
    }

    boolean forceIntersection() {
        return false;
    }
}
