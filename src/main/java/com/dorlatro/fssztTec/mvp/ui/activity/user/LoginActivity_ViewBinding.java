/*
 * Binds LoginActivity's views and routes clicks on login, password toggle, register and
 * forgot-password to its single onClick. The clickable views are kept in fields so that unbind can
 * remove their listeners and drop every reference in one call.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View passwordToggleView;

  private View registerView;

  private View forgetView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once and then cast. A missing id
    // or wrong type fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditPwd'", EditText.class);
    target.mTvToast = Utils.findRequiredViewAsType(source, R.id.text_toast, "field 'mTvToast'", TextView.class);
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_isChecked, "field 'mCbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pwd_display, "field 'mImgPwdDisplay' and method 'onClick'");
    target.mImgPwdDisplay = Utils.castView(view, R.id.pwd_display, "field 'mImgPwdDisplay'", ImageView.class);
    passwordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Register and forgot-password have no field, only a click binding, so only the view that
    // holds the listener is kept.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLogin = null;
    target.mEditPhone = null;
    target.mEditPwd = null;
    target.mTvToast = null;
    target.mCbCheck = null;
    target.mImgPwdDisplay = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    loginView.setOnClickListener(null);
    loginView = null;
    passwordToggleView.setOnClickListener(null);
    passwordToggleView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
