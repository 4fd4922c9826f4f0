/*
 * Binds the views of a web-page fragment. The constructor looks up seven required views in source
 * by id and stores each in a field of the target, and unbind sets those fields back to null. Each
 * lookup fails with an exception if its view is missing or has a different type, and the quoted
 * field name is used in the error message.
 */
package com.dorlatro.fssztTec.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BaseWeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private BaseWeFragment target;

  @UiThread
  public BaseWeFragment_ViewBinding(BaseWeFragment target, View source) {
    this.target = target;

    target.mWebViewLinLayout = Utils.findRequiredViewAsType(source, R.id.webview_linLayout, "field 'mWebViewLinLayout'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", BridgeWebView.class);
    target.mWebViewErrorLayout = Utils.findRequiredViewAsType(source, R.id.web_error_view, "field 'mWebViewErrorLayout'", LinearLayout.class);
    target.mWebViewSplashLayout = Utils.findRequiredViewAsType(source, R.id.splash_conl, "field 'mWebViewSplashLayout'", ConstraintLayout.class);
    target.mTextReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'mTextReload'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'mTextTitle'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mImgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call takes the
    // exception path above.
    this.target = null;

    target.mWebViewLinLayout = null;
    target.mWebView = null;
    target.mWebViewErrorLayout = null;
    target.mWebViewSplashLayout = null;
    target.mTextReload = null;
    target.mTextTitle = null;
    target.mImgBack = null;
  }
}
