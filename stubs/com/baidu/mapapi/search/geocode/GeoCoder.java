// Stand-in for the Baidu search SDK's GeoCoder: reverse-geocodes over the stand-in's place table
// and answers asynchronously on the main looper, like the SDK; a destroyed GeoCoder answers nothing.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Returns false when the request was not sent (destroyed, or no location). */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        PlaceTable.Place place = PlaceTable.nearest(option.location);
        if (place == null) {
            result.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = place.fullAddress();
            result.businessCircle = "";
            result.sematicDescription = place.name + "附近"
                    + Math.round(PlaceTable.distance(option.location, place.location)) + "米";
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.province = place.province;
            result.addressDetail.city = place.city;
            result.addressDetail.district = place.district;
            result.addressDetail.town = place.town;
            for (PlaceTable.Place p : PlaceTable.within(option.location, option.radius)) {
                result.poiList.add(p.toPoiInfo());
            }
        }
        main.post(() -> {
            if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
