// Stand-in for the Baidu SDK's place data: the small table of places that the geocoder, suggestion
// search and location client stand-ins answer from (Baidu BD-09 coordinates), with distance helpers.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {
    public static final class Place {
        public final String name, address, province, city, district, town;
        public final LatLng location;

        Place(String name, String address, String province, String city, String district, String town,
              double lat, double lng) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.town = town;
            this.location = new LatLng(lat, lng);
        }

        /** Province (left out for the four municipalities), city, district and street address. */
        public String fullAddress() {
            return (province.equals(city) ? "" : province) + city + district + address;
        }

        public PoiInfo toPoiInfo() {
            return new PoiInfo(name, address, province, city, district, location);
        }
    }

    public static final List<Place> PLACES = Arrays.asList(
            new Place("天安门", "东长安街", "北京市", "北京市", "东城区", "东华门街道", 39.915119, 116.403963),
            new Place("故宫博物院", "景山前街4号", "北京市", "北京市", "东城区", "东华门街道", 39.922890, 116.403544),
            new Place("中国国家博物馆", "东长安街16号", "北京市", "北京市", "东城区", "东华门街道", 39.911360, 116.407408),
            new Place("王府井百货大楼", "王府井大街255号", "北京市", "北京市", "东城区", "东华门街道", 39.920300, 116.417170),
            new Place("北京站", "毛家湾胡同甲13号", "北京市", "北京市", "东城区", "建国门街道", 39.909300, 116.433500),
            new Place("人民广场", "人民大道", "上海市", "上海市", "黄浦区", "南京东路街道", 31.238068, 121.479234),
            new Place("上海博物馆", "人民大道201号", "上海市", "上海市", "黄浦区", "南京东路街道", 31.234800, 121.482000),
            new Place("上海大剧院", "人民大道300号", "上海市", "上海市", "黄浦区", "南京东路街道", 31.236400, 121.477700),
            new Place("南京路步行街", "南京东路", "上海市", "上海市", "黄浦区", "南京东路街道", 31.241900, 121.486500),
            new Place("外滩", "中山东一路", "上海市", "上海市", "黄浦区", "外滩街道", 31.246400, 121.496500),
            new Place("广州塔", "阅江西路222号", "广东省", "广州市", "海珠区", "赤岗街道", 23.112500, 113.331000),
            new Place("花城广场", "花城大道", "广东省", "广州市", "天河区", "冼村街道", 23.125000, 113.332500),
            new Place("广东省博物馆", "珠江东路2号", "广东省", "广州市", "天河区", "冼村街道", 23.120500, 113.336500),
            new Place("广州图书馆", "珠江东路4号", "广东省", "广州市", "天河区", "冼村街道", 23.122000, 113.335500),
            new Place("广州大剧院", "珠江西路1号", "广东省", "广州市", "天河区", "冼村街道", 23.122000, 113.329000),
            new Place("深圳市民中心", "福中三路", "广东省", "深圳市", "福田区", "莲花街道", 22.550000, 114.064500),
            new Place("深圳图书馆", "福中一路2001号", "广东省", "深圳市", "福田区", "莲花街道", 22.553000, 114.062500),
            new Place("深圳音乐厅", "福中一路2016号", "广东省", "深圳市", "福田区", "莲花街道", 22.553500, 114.061000),
            new Place("深圳会展中心", "福华三路111号", "广东省", "深圳市", "福田区", "福田街道", 22.542500, 114.064500),
            new Place("莲花山公园", "红荔路6030号", "广东省", "深圳市", "福田区", "莲花街道", 22.562000, 114.062500),
            new Place("腾讯滨海大厦", "海天二路33号", "广东省", "深圳市", "南山区", "粤海街道", 22.528500, 113.941500));

    /** Where the location client stand-in is when no position is set: 深圳市民中心. */
    public static final Place HOME = PLACES.get(15);

    /** Points farther than this from every place are outside the covered cities. */
    public static final double COVERED_METRES = 50_000;

    private PlaceTable() {
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The nearest place, or null when the point lies outside the covered cities. */
    public static Place nearest(LatLng point) {
        List<Place> all = within(point, COVERED_METRES);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Places within radius metres of the point, nearest first. */
    public static List<Place> within(LatLng point, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place p : PLACES) {
            if (distance(point, p.location) <= radius) found.add(p);
        }
        found.sort(Comparator.comparingDouble(p -> distance(point, p.location)));
        return found;
    }

    /** Places whose name or address contains the keyword, in the city when one is given ("深圳" or "深圳市"). */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return found;
        String k = keyword.trim();
        String c = city == null ? "" : city.trim().replaceAll("市$", "");
        for (Place p : PLACES) {
            boolean inCity = c.isEmpty() || p.city.replaceAll("市$", "").equals(c);
            if (inCity && (p.name.contains(k) || p.address.contains(k))) found.add(p);
        }
        return found;
    }
}
