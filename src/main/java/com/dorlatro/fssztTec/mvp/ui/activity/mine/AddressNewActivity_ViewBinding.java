/*
 * Binds AddressNewActivity's four view fields from its layout. It gives the right and bottom texts
 * debouncing click listeners that forward to target.onClick. unbind clears the fields and both
 * listeners, and throws IllegalStateException on a second call.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class AddressNewActivity_ViewBinding implements Unbinder {
  private AddressNewActivity target;

  private View viewTextRight;

  private View viewTextBottom;

  @UiThread
  public AddressNewActivity_ViewBinding(final AddressNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the string names the field and method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.text_right, "field 'mTextRight' and method 'onClick'");
    target.mTextRight = Utils.castView(view, R.id.text_right, "field 'mTextRight'", TextView.class);
    viewTextRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_bottom, "field 'mTextBottom' and method 'onClick'");
    target.mTextBottom = Utils.castView(view, R.id.text_bottom, "field 'mTextBottom'", TextView.class);
    viewTextBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error layout and list frame need only fields, so they get typed lookups without
    // listeners. The error text's listener is set by the activity itself.
    target.mLinErrorLayout = Utils.findRequiredViewAsType(source, R.id.lin_error_layout, "field 'mLinErrorLayout'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextRight = null;
    target.mTextBottom = null;
    target.mLinErrorLayout = null;
    target.frameLayout = null;

    // Each clickable view holds a listener that refers to the activity, so the listener is removed
    // before the reference is dropped.
    viewTextRight.setOnClickListener(null);
    viewTextRight = null;
    viewTextBottom.setOnClickListener(null);
    viewTextBottom = null;
  }
}
