package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InformationNewActivity_ViewBinding implements Unbinder {
  private InformationNewActivity target;

  @UiThread
  public InformationNewActivity_ViewBinding(InformationNewActivity target, View source) {
    this.target = target;

    target.mTextCompanyName = Utils.findRequiredViewAsType(source, 2131296873, "field 'mTextCompanyName'", TextView.class);
    target.mTextUser = Utils.findRequiredViewAsType(source, 2131296928, "field 'mTextUser'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, 2131296922, "field 'mTextTime'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, 2131296857, "field 'mTextAddress'", TextView.class);
    target.mTextPos = Utils.findRequiredViewAsType(source, 2131296911, "field 'mTextPos'", TextView.class);
    target.mTextIdentity = Utils.findRequiredViewAsType(source, 2131296890, "field 'mTextIdentity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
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
