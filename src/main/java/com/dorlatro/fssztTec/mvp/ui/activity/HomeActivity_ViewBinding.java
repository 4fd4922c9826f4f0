/*
 * Looks up the home screen's radio group, its four radio buttons, the fragment container and the
 * root layout in the source view, and stores them in the matching HomeActivity fields. unbind
 * later sets those fields back to null. Each lookup throws if the id is missing or the view has a
 * different type, so the source view must contain all seven ids before construction can succeed.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and null afterwards, which is how a second unbind is detected.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbMain = Utils.findRequiredViewAsType(source, R.id.rb_main, "field 'mRbMain'", RadioButton.class);
    target.mIndustrialCircle = Utils.findRequiredViewAsType(source, R.id.industrial_circle, "field 'mIndustrialCircle'", RadioButton.class);
    target.mConsultOrder = Utils.findRequiredViewAsType(source, R.id.consult_order, "field 'mConsultOrder'", RadioButton.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'mRbMine'", RadioButton.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_layout, "field 'frameLayout'", FrameLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mRbMain = null;
    target.mIndustrialCircle = null;
    target.mConsultOrder = null;
    target.mRbMine = null;
    target.frameLayout = null;
    target.rootLayout = null;
  }
}
