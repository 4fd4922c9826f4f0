package path;

import androidx.annotation.NonNull;

public class PointAdjuster {
    /**
     * Draws a line to (x, 0). center and fraction are never read.
     */
    public void applyOffset(float x, float center, float fraction, @NonNull PathBuilder path) {
        path.lineTo(x, 0.0f);
    }

    boolean isActive() {
        return false;
    }
}
