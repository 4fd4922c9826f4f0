/*
 * Connects CityActivity to its layout: the constructor looks up each required view by id, stores
 * it in the matching field, and sends clicks on the search and back views to target.onClick
 * through debouncing listeners. unbind reverses all of this and may run only once per binding.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.view.flowlayout.TagFlowLayout;
import com.dorlatro.fssztTec.view.sortlistview.SideBar;

public class CityActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a second unbind sees null and throws.
   */
  private CityActivity target;

  /**
   * Kept only so unbind can detach the search click listener.
   */
  private View viewSearch;

  /**
   * Kept only so unbind can detach the back click listener.
   */
  private View viewBack;

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has another view type;
    // the quoted field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSideBar'", SideBar.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_history_city, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mTextCity = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mTextCity'", TextView.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEditContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
    // The debouncing listener drops extra clicks that land while one is still being handled, so a
    // double tap runs one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_city_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // Guards against unbinding twice, which would otherwise dereference fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSideBar = null;
    target.mFlowLayout = null;
    target.mTextCity = null;
    target.mEditContent = null;

    // Removing the listeners drops their reference to the activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
