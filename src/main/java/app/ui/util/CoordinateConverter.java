package app.ui.util;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts Baidu (BD-09) coordinates to GCJ-02, the system the Amap and Tencent map apps expect.
 */
public class CoordinateConverter {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLng convert(LatLng bd09) {
        double x = bd09.longitude - 0.0065;
        double y = bd09.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
