/*
 * Binds the six TextViews of InformationNewActivity from the layout and releases them again. The
 * constructor must run before the activity reads those fields, and unbind clears them once.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class InformationNewActivity_ViewBinding implements Unbinder {
  private InformationNewActivity target;

  /**
   * Each lookup fails with an exception naming the quoted field if the view is missing or is not a
   * TextView, so the layout must contain all six ids as TextViews.
   */
  @UiThread
  public InformationNewActivity_ViewBinding(InformationNewActivity target, View source) {
    this.target = target;

    target.mTextCompanyName = Utils.findRequiredViewAsType(source, R.id.text_company_name, "field 'mTextCompanyName'", TextView.class);
    target.mTextUser = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'mTextUser'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextTime'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTextAddress'", TextView.class);
    target.mTextPos = Utils.findRequiredViewAsType(source, R.id.text_pos, "field 'mTextPos'", TextView.class);
    target.mTextIdentity = Utils.findRequiredViewAsType(source, R.id.text_identity, "field 'mTextIdentity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Setting this.target to null before clearing the fields makes a second unbind throw instead
    // of repeating the work.
    InformationNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCompanyName = null;
    target.mTextUser = null;
    target.mTextTime = null;
    target.mTextAddress = null;
    target.mTextPos = null;
    target.mTextIdentity = null;
  }
}
