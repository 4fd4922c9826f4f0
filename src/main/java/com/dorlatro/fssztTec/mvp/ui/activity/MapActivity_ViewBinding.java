/*
 * Binds MapActivity's annotated view fields. The constructor looks up each view by id in the
 * source view and assigns it with the expected type, failing with an exception if a required view
 * is missing. unbind nulls those same fields and drops the target, so a second call throws instead
 * of clearing twice.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dorlatro.fssztTec.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Every field is resolved with findRequiredViewAsType, so the layout must contain all six ids
   * with matching view types.
   */
  @UiThread public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.textCity, "field 'textCity'", TextView.class);
    target.textConfirm = Utils.findRequiredViewAsType(source, R.id.textConfirm, "field 'textConfirm'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.mImgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'mImgLocation'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Clears target first, which makes a repeated unbind detectable by the null check.
   */
  @Override @CallSuper public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.textCity = null;
    target.textConfirm = null;
    target.editSearch = null;
    target.mImgLocation = null;
    target.mRecyclerView = null;
  }
}
