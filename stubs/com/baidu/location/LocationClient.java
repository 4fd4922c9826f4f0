// Stand-in for the Baidu location SDK's LocationClient: each start() gives one fix, delivered on the
// main looper: a GPS fix at the position set in the system property "baidu.location" ("lat,lng" in
// BD-09), or unset, a network fix at the place table's HOME. A value that is not "lat,lng" gives a
// failed fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        main.post(() -> {
            if (!started) return;
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation locate() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty("baidu.location");
        try {
            LatLng at = PlaceTable.HOME.location;
            if (setting != null) {
                String[] parts = setting.split(",");
                if (parts.length != 2) return location;
                at = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            }
            PlaceTable.Place place = PlaceTable.nearest(at);
            location.latitude = at.latitude;
            location.longitude = at.longitude;
            location.city = place == null ? null : place.city;
            location.locType = setting == null ? BDLocation.TypeNetWorkLocation : BDLocation.TypeGpsLocation;
        } catch (NumberFormatException e) {
            // not "lat,lng": the fix failed
        }
        return location;
    }
}
