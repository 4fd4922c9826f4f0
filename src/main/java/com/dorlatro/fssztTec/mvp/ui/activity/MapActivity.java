/*
 * Lets the user pick an address on a Baidu map and hands the chosen one back over the event bus.
 * onInitData wires the list, map and search listeners, then asks for location permission; once it
 * is held, startLocating centers the map on the device and fills in the city. Each finished map
 * movement reverse-geocodes the map center, and typing runs a suggestion search in the displayed
 * city. Both results rebuild the shared addresses list that the adapter shows. Tapping an item
 * selects it and sets suppressGeocode until the next finger drag, and confirm posts the selected
 * address and finishes.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.MapAddress;

import adapter.AddressAdapter;
import bus.EventBusHolder;
import app.component.AppComponent;
import event.AddressEvent;
import event.CityEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.util.DividerItemDecoration;
import util.LocationHelper;
import app.ui.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own map-status, map-touch and search-box listener, so the callbacks below share its
 * fields directly.
 */
public class MapActivity extends BaseSupportActivity
    implements BaiduMap.OnMapStatusChangeListener, TextWatcher, BaiduMap.OnMapTouchListener {
  @BindView(R.id.mapView) MapView mMapView;
  @BindView(R.id.editSearch) EditText editSearch;
  @BindView(R.id.img_location) ImageView mImgLocation;

  @BindView(R.id.textCity) TextView textCity;
  @BindView(R.id.textConfirm) TextView textConfirm;
  private BaiduMap baiduMap;
  private GeoCoder geoCoder;
  private SuggestionSearch suggestionSearch;
  private AddressAdapter addressAdapter;
  @BindView(R.id.mRecyclerView) RecyclerView mRecyclerView;
  /**
   * Index into addresses of the checked item, or -1 when nothing is selected; both listeners reset
   * it whenever they rebuild the list, since old indices no longer apply.
   */
  private int selectedIndex = -1;
  /**
   * The list handed to the adapter in onInitData; the listeners clear and refill it in place and
   * then call notifyDataSetChanged.
   */
  private List<MapAddress> addresses = new ArrayList<MapAddress>();
  /**
   * Set by tapping a list item and cleared only by a finger drag on the map; while it is set, a
   * finished map movement does not reverse-geocode, so the list holding the selection is not
   * replaced.
   */
  private boolean suppressGeocode = false;
  /**
   * City reported by the last location fix; empty until then.
   */
  private String currentCity = "";
  /**
   * On a search error it only shows a toast and leaves the current list untouched. On success it
   * replaces the list, skipping suggestions with an empty address. The district is copied into
   * both district and area, and no province is set here.
   */
  OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
    @Override public void onGetSuggestionResult(SuggestionResult result) {
      LogUtils.e("onGetSuggestionResult:" + GsonUtils.toJson(result));
      // 处理sug检索结果
      if (result.error != SearchResult.ERRORNO.NO_ERROR) {
        ToastUtils.showShort("暂无搜索结果");
      } else {
        addresses.clear();
        selectedIndex = -1;
        // 遍历所有suggest建议信息
        for (SuggestionResult.SuggestionInfo sugInfo : result.getAllSuggestions()) {
          LogUtils.e(sugInfo.toString());
          if (TextUtils.isEmpty(sugInfo.address)) continue;
          MapAddress info = new MapAddress();
          info.setName(sugInfo.key);
          info.setAddress(sugInfo.address);
          info.setDistrict(sugInfo.district);
          info.setCity(sugInfo.city);
          info.setArea(sugInfo.district);
          info.setLatitude(sugInfo.pt.latitude);
          info.setLongitude(sugInfo.pt.longitude);
          addresses.add(info);
        }
        addressAdapter.notifyDataSetChanged();
      }
    }
  };
  private OnGetGeoCoderResultListener reverseGeoCodeListener = new OnGetGeoCoderResultListener() {
    @Override public void onGetGeoCodeResult(GeoCodeResult result) {
      LogUtils.e("onGetGeoCodeResult:" + GsonUtils.toJson(result));
    }

    // A null or empty POI list returns early, keeping the previous list and selection. Otherwise
    // the city label is taken from the first POI and the list is rebuilt from every POI around the
    // point.
    @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
      LogUtils.e("onGetReverseGeoCodeResult:" + GsonUtils.toJson(result));
      //获取周边地理位置
      if (result == null || result.getPoiList() == null || result.getPoiList().size() == 0) {
        return;
      }
      addresses.clear();
      selectedIndex = -1;
      textCity.setText(result.getPoiList().get(0).getCity());
      for (PoiInfo info : result.getPoiList()) {
        MapAddress address = new MapAddress();
        address.setName(info.getName());
        address.setAddress(info.getAddress());
        address.setProvince(info.getProvince());
        address.setCity(info.getCity());
        address.setArea(info.getArea());
        address.setLatitude(info.getLocation().latitude);
        address.setLongitude(info.getLocation().longitude);
        addresses.add(address);
      }
      addressAdapter.notifyDataSetChanged();
    }
  };

  @Override public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_map;
  }

  @Override public void setupActivityComponent(AppComponent appComponent) {
  }

  /**
   * The adapter and list are set up before the permission request, because that request can call
   * startLocating right away.
   */
  @Override public void onInitData(Bundle savedInstanceState) {
    StatusBarUtils.setStatusBarRed(this);
    addressAdapter = new AddressAdapter();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    addressAdapter.setData(addresses);
    mRecyclerView.setLayoutManager(linearLayoutManager);

    DividerItemDecoration itemDecoration =
        new DividerItemDecoration(this, RecyclerView.VERTICAL, 0);
    itemDecoration.setDividerStyle(R.color.global_divider_color, 1, 12, 12);
    mRecyclerView.addItemDecoration(itemDecoration);

    mRecyclerView.setAdapter(addressAdapter);
    baiduMap = mMapView.getMap();
    MapActivityPermissions.requestLocationPermission(this);
    geoCoder = GeoCoder.newInstance();
    suggestionSearch = SuggestionSearch.newInstance();
    //设定监听
    geoCoder.setOnGetGeoCodeResultListener(reverseGeoCodeListener);
    suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
    //监听地图事件
    baiduMap.setOnMapStatusChangeListener(this);
    baiduMap.setOnMapTouchListener(this);
    editSearch.addTextChangedListener(this);
    // Moves the check mark to the tapped item, then animates the map to that item's coordinates at
    // zoom 16 and turns the confirm text blue. suppressGeocode is set first so this movement does
    // not reverse-geocode.
    addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View holder, int position) {
        suppressGeocode = true;
        addresses.get(position).setCheck(true);
        if (selectedIndex != -1) {
          addresses.get(selectedIndex).setCheck(false);
        }
        selectedIndex = position;
        addressAdapter.notifyDataSetChanged();
        //更新到选中的位置
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.
            newLatLng(new LatLng(addresses.get(position).getLatitude(),
                addresses.get(position).getLongitude()));
        baiduMap.animateMapStatus(mapStatusUpdate);
        mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16f);
        baiduMap.animateMapStatus(mapStatusUpdate);
        mImgLocation.setImageResource(R.mipmap.location);
        textConfirm.setTextColor(getResources().getColor(R.color.blue));
      }
    });
    mImgLocation.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        MapActivityPermissions.requestLocationPermission(MapActivity.this);
      }
    });
    // Opens the city picker, passing the last fixed city, or a fixed failure text when no location
    // has been received yet.
    textCity.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String city = currentLocation == null ? "定位失败" : currentCity;
        startActivity(new Intent(MapActivity.this, CityActivity.class).putExtra("city", city));
      }
    });
    // Does nothing until an item is selected; otherwise it posts an AddressEvent tagged
    // "updateAddress" carrying that address, then closes.
    findViewById(R.id.textConfirm).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (selectedIndex == -1) return;
        AddressEvent eventBean =
            new AddressEvent("updateAddress", addresses.get(selectedIndex));
        EventBusHolder.getInstance().post(eventBean);
        //事件分发
        finish();
      }
    });
    findViewById(R.id.textCancel).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  public void showLocationDisabledToast() {
    ToastUtils.showShort("定位服务未开启，请进行设置。");
  }

  /**
   * Reached from MapActivityPermissions, either right away when permission is already held or
   * after the user grants it. A null fix is ignored. Otherwise the location is stored for later
   * searches and the map is animated to it at zoom 16, with the checked location icon shown.
   */
  void startLocating() {
    LocationHelper.getInstance().requestLocation(new LocationHelper.LocationListener() {
      @Override public void onLocation(BDLocation location) {
        if (location == null) {
          return;
        }

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        currentCity = location.getCity();
        currentLocation = latLng;
        String city = location.getCity();
        if (!TextUtils.isEmpty(city)) {
          textCity.setText(city);
        } else {
          textCity.setText(currentCity);
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.
            newLatLng(latLng);
        baiduMap.animateMapStatus(mapStatusUpdate);
        mapStatusUpdate = MapStatusUpdateFactory.zoomTo(16f);
        baiduMap.animateMapStatus(mapStatusUpdate);
        mImgLocation.setImageResource(R.mipmap.location_checked);
      }
    }, this);
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  /**
   * Runs after every edit. Empty text with a known location reverse-geocodes the device position
   * and so restores the nearby list. Any other case runs a suggestion search, including empty text
   * before any fix. That search is scoped to whatever city the label currently shows.
   */
  @Override public void afterTextChanged(Editable editable) {
    LogUtils.e("========进行搜索===========");
    if (TextUtils.isEmpty(editSearch.getText().toString()) && currentLocation != null) {
      geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLocation));
    } else {
      //进行搜索 编辑框输入的文字
      suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(textCity.getText().toString())
          .keyword(editSearch.getText().toString()));
    }
  }

  @Override public void onMapStatusChangeStart(MapStatus mapStatus) {
  }

  @Override public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
  }

  @Override public void onMapStatusChange(MapStatus mapStatus) {
    //地图状态改变
  }

  /**
   * The map view is destroyed and nulled, and both search objects are released before the base
   * class tears down.
   */
  @Override protected void onDestroy() {
    //退出时销毁定位
    baiduMap.setMyLocationEnabled(false);
    mMapView.onDestroy();
    mMapView = null;
    geoCoder.destroy();
    suggestionSearch.destroy();
    super.onDestroy();
  }

  /**
   * Resets the location icon on every finished movement. The map center, mapStatus.target, is
   * reverse-geocoded only when no list selection is holding the view.
   */
  @Override public void onMapStatusChangeFinish(MapStatus mapStatus) {
    //地图状态结束
    LogUtils.e(suppressGeocode + "==============onMapStatusChangeFinish========");
    mImgLocation.setImageResource(R.mipmap.location);
    if (!suppressGeocode) {
      LatLng location = mapStatus.target;
      geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
    }
  }

  /**
   * Updates the city label from a picked city; because suggestion searches read the label, later
   * searches use that city. An empty city is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMoonEvent(CityEvent event) {

    if (!TextUtils.isEmpty(event.getCity())) {
      textCity.setText(event.getCity());
    }
  }

  @Override protected void onPause() {
    super.onPause();
    //在activity执行onPause时执行mMapView. onPause()，实现地图生命周期管理
    mMapView.onPause();
  }

  @Override public void
  onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    MapActivityPermissions.handleLocationPermissionResult(MapActivity.this, requestCode, grantResults);
  }

  @Override protected void onResume() {
    super.onResume();
    //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
    mMapView.onResume();
  }

  /**
   * Null until the first location fix; afterTextChanged and the city-label click check it.
   */
  private LatLng currentLocation;

  /**
   * Only a drag gesture (ACTION_MOVE) clears the suppression, so the next finished movement
   * refreshes the nearby list again.
   */
  @Override public void onTouch(MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
      suppressGeocode = false;
    }
  }
}
