/*
 * Looks up the required rootLayout view in the given source view and stores it on FdWhiteActivity;
 * unbind clears that field and the target, and throws if it is called a second time.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class FdWhiteActivity_ViewBinding implements Unbinder {
  private FdWhiteActivity target;

  @UiThread
  public FdWhiteActivity_ViewBinding(FdWhiteActivity target, View source) {
    this.target = target;

    // Throws if rootLayout is absent from the layout or is not a LinearLayout.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FdWhiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
  }
}
