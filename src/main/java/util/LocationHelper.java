package util;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * One-shot location fixes from the Baidu location client. The fix arrives on the main thread; a
 * failed fix is passed on as null, and nothing is passed once the activity is destroyed.
 */
public class LocationHelper {
    public interface LocationListener {
        void onLocation(BDLocation location);
    }

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    public void requestLocation(final LocationListener listener, final Activity activity) {
        final LocationClient client = new LocationClient(activity.getApplicationContext());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.stop();
                if (activity.isDestroyed()) return;
                int type = location == null ? BDLocation.TypeServerError : location.getLocType();
                boolean located = type == BDLocation.TypeGpsLocation || type == BDLocation.TypeCacheLocation
                        || type == BDLocation.TypeOffLineLocation || type == BDLocation.TypeNetWorkLocation;
                listener.onLocation(located ? location : null);
            }
        });
        client.start();
    }

    /** Same as requestLocation; the web pages' entry. */
    public void startLocation(LocationListener listener, Activity activity) {
        requestLocation(listener, activity);
    }
}
