/*
 * Finds the title text, back arrow and root layout of IndustrialFinanceActivity in the source
 * view, assigns them to its fields, and clears them again on unbind. A missing id or a view of the
 * wrong type makes a lookup throw.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class IndustrialFinanceActivity_ViewBinding implements Unbinder {
  private IndustrialFinanceActivity target;

  @UiThread
  public IndustrialFinanceActivity_ViewBinding(IndustrialFinanceActivity target, View source) {
    this.target = target;

    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title_appbar, "field 'mTextTitle'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'mImgBack'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustrialFinanceActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mImgBack = null;
    target.rootLayout = null;
  }
}
