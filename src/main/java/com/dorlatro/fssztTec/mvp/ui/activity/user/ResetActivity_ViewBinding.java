/*
 * Binds ResetActivity's two password fields, its confirm text and two password-display icons from
 * the given root view. Clicks on the confirm text and on both icons are routed to the activity's
 * single onClick. The constructor runs on the UI thread with the layout already under source.
 * unbind reverses it once, nulling the activity's fields and detaching each listener so the views
 * stop referring to the activity.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class ResetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private ResetActivity target;

  private View tvConfirmView;

  private View imgPwdDisplayView;

  private View imgConfirmPwdDisplayView;

  @UiThread
  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted text names the field in that error.
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditPwd'", EditText.class);
    target.mEditConfirmPwd = Utils.findRequiredViewAsType(source, R.id.edit_confirm_pwd, "field 'mEditConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pwd_display, "field 'mImgPwdDisplay' and method 'onClick'");
    target.mImgPwdDisplay = Utils.castView(view, R.id.img_pwd_display, "field 'mImgPwdDisplay'", ImageView.class);
    imgPwdDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_confirm_pwd_display, "field 'mImgConfirmPwdDisplay' and method 'onClick'");
    target.mImgConfirmPwdDisplay = Utils.castView(view, R.id.img_confirm_pwd_display, "field 'mImgConfirmPwdDisplay'", ImageView.class);
    imgConfirmPwdDisplayView = view;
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
    ResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPwd = null;
    target.mEditConfirmPwd = null;
    target.mTvConfirm = null;
    target.mImgPwdDisplay = null;
    target.mImgConfirmPwdDisplay = null;

    // Listeners are cleared through the saved holder views because the activity's own fields were
    // already nulled above.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgPwdDisplayView.setOnClickListener(null);
    imgPwdDisplayView = null;
    imgConfirmPwdDisplayView.setOnClickListener(null);
    imgConfirmPwdDisplayView = null;
  }
}
