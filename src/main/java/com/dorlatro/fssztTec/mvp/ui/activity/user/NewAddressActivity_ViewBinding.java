/*
 * Binds NewAddressActivity's views by id: it assigns the six annotated fields and sends clicks
 * from six views to the activity's onClick through debouncing listeners. Every view with a
 * listener is also kept in a field, so unbind can detach it. unbind clears the activity's fields
 * and the listeners and may run only once; a second call throws IllegalStateException.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private NewAddressActivity target;

  private View areaView;

  private View rightView;

  private View defaultView;

  private View backView;

  private View saveView;

  private View contactsView;

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the description string
    // names the field or method in that error.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    // tv_area is both a field and a click source, so it is looked up once, cast to TextView and
    // kept in areaView.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    areaView = view;
    // DebouncingOnClickListener ignores clicks that follow each other too fast, across all its
    // listeners, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTextRight' and method 'onClick'");
    target.mTextRight = Utils.castView(view, R.id.tv_right, "field 'mTextRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.switch_default, "field 'mSwitchDefault' and method 'onClick'");
    target.mSwitchDefault = Utils.castView(view, R.id.switch_default, "field 'mSwitchDefault'", CheckBox.class);
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_back, tv_save and tv_contacts have no field, only a listener, so they are stored just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contacts, "method 'onClick'");
    contactsView = view;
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
    NewAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mEditPhone = null;
    target.mTvArea = null;
    target.mTextRight = null;
    target.mEditAddress = null;
    target.mSwitchDefault = null;

    // Removing the listeners drops their references to the activity captured when binding.
    areaView.setOnClickListener(null);
    areaView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    contactsView.setOnClickListener(null);
    contactsView = null;
  }
}
