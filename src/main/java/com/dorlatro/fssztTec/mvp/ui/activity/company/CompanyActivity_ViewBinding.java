/*
 * Connects CompanyActivity's annotated fields and its onClick method to the views of its layout.
 * The constructor looks up each required view by id and casts it for the fields that need one. It
 * gives the five clickable views a debouncing listener that forwards to target.onClick. The
 * clickable views are also kept here so unbind can detach their listeners after clearing the
 * activity's fields. unbind works once only: a second call finds target null and throws
 * IllegalStateException.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.company;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  private View viewInviteCodeRight;

  private View viewInviteCode;

  private View viewVersion;

  private View viewCompanyMsg;

  private View viewCompanyApp;

  @UiThread
  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.text_invite_code_right, "field 'mTextInviteCodeRight' and method 'onClick'");
    target.mTextInviteCodeRight = Utils.castView(view, R.id.text_invite_code_right, "field 'mTextInviteCodeRight'", TextView.class);
    viewInviteCodeRight = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick double tap does not open the same page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_invite_code, "field 'mTextInviteCode' and method 'onClick'");
    target.mTextInviteCode = Utils.castView(view, R.id.text_invite_code, "field 'mTextInviteCode'", TextView.class);
    viewInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_version, "field 'mTextVersion' and method 'onClick'");
    target.mTextVersion = Utils.castView(view, R.id.text_version, "field 'mTextVersion'", TextView.class);
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The version container needs only its field, so it gets a typed lookup and no listener.
    target.mLlVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'mLlVersion'", LinearLayout.class);
    // The two row containers have no field in the activity. They are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.llCompanyMsg, "method 'onClick'");
    viewCompanyMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCompanyApp, "method 'onClick'");
    viewCompanyApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextInviteCodeRight = null;
    target.mTextInviteCode = null;
    target.mTextVersion = null;
    target.mLlVersion = null;

    // Listeners are cleared before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    viewInviteCodeRight.setOnClickListener(null);
    viewInviteCodeRight = null;
    viewInviteCode.setOnClickListener(null);
    viewInviteCode = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewCompanyMsg.setOnClickListener(null);
    viewCompanyMsg = null;
    viewCompanyApp.setOnClickListener(null);
    viewCompanyApp = null;
  }
}
