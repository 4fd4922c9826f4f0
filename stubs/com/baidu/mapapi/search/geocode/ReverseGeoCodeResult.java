// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the address at a point and the POIs
// around it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        /** The street office or town (街道/镇). */
        public String town;

        @Override
        public String toString() {
            return province + city + district + town;
        }
    }

    String address;
    String businessCircle;
    String sematicDescription;
    AddressComponent addressDetail;
    List<PoiInfo> poiList = new ArrayList<>();

    /** Formatted address, null when nothing was found. */
    public String getAddress() {
        return address;
    }

    public String getBusinessCircle() {
        return businessCircle;
    }

    /** Such as "深圳图书馆附近35米". */
    public String getSematicDescription() {
        return sematicDescription;
    }

    /** Null when nothing was found. */
    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /** POIs within the option's radius, nearest first. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
