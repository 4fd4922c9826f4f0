/*
 * Binds MessageActivity's views. The constructor finds six views by id and stores them in the
 * activity's fields, then puts a click listener on each of the three category rows, and every
 * listener forwards to target.onClick. The three row views are kept in fields so that unbind can
 * remove their listeners later. unbind clears the activity's fields and the listeners, and it can
 * run only once per binding.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View companyView;

  private View systemView;

  private View businessView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextTitle'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mImgBack'", ImageView.class);
    target.mTextUnCompany = Utils.findRequiredViewAsType(source, R.id.text_company_num, "field 'mTextUnCompany'", TextView.class);
    target.mTextUnSystem = Utils.findRequiredViewAsType(source, R.id.text_system_num, "field 'mTextUnSystem'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.mTextUnBusiness = Utils.findRequiredViewAsType(source, R.id.text_business_num, "field 'mTextUnBusiness'", TextView.class);
    // Only the view is needed here, not its type, because the activity is reached through onClick
    // rather than through a field.
    view = Utils.findRequiredView(source, R.id.lin_company, "method 'onClick'");
    companyView = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three rows share one handler, and the clicked view is passed along so the activity
        // can tell the rows apart by id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_system, "method 'onClick'");
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_business, "method 'onClick'");
    businessView = view;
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
    MessageActivity target = this.target;
    // A second call to unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated call is caught by the check above
    // even partway through.
    this.target = null;

    target.mTextTitle = null;
    target.mImgBack = null;
    target.mTextUnCompany = null;
    target.mTextUnSystem = null;
    target.rootLayout = null;
    target.mTextUnBusiness = null;

    // Removing each listener drops the row's reference to the anonymous listener and, through it,
    // to the activity.
    companyView.setOnClickListener(null);
    companyView = null;
    systemView.setOnClickListener(null);
    systemView = null;
    businessView.setOnClickListener(null);
    businessView = null;
  }
}
