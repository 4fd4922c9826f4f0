/*
 * Binds MineFragment's views. The constructor looks up each view by id in the inflated layout,
 * casts it to its field type, stores it in the fragment and, for tappable views, attaches a
 * DebouncingOnClickListener that forwards to the fragment's single onClick. Views that have a
 * listener are also kept in private fields so unbind can detach them, including the views that
 * only have a click method and no fragment field. The binder has to be built after the layout is
 * inflated, and unbind may run once: it clears the fragment's fields and every listener, and a
 * second call throws.
 */
package com.dorlatro.fssztTec.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there as the marker that the bindings are already cleared.
   */
  private MineFragment target;

  /**
   * Each field keeps a view whose listener unbind must remove, because the fragment has no field
   * for some of these views.
   */
  private View textToggleView;

  private View imgHeadView;

  private View textPhoneView;

  private View tvNameView;

  private View tvAboutView;

  private View tvFeedbackView;

  private View textPostView;

  private View clCompanyView;

  private View settingView;

  private View messageView;

  private View callPhoneView;

  private View menuView;

  private View companyInfoView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_toggle, "field 'mTextToggle' and method 'onClick'");
    target.mTextToggle = Utils.castView(view, R.id.text_toggle, "field 'mTextToggle'", TextView.class);
    textToggleView = view;
    // The debouncing listener ignores further clicks until the main thread posts a re-enable, so a
    // fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mImgHead' and method 'onClick'");
    target.mImgHead = Utils.castView(view, R.id.img_head, "field 'mImgHead'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are found and cast in one step, and no reference is kept
    // because there is no listener to remove.
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textPhone, "field 'mTextPhone' and method 'onClick'");
    target.mTextPhone = Utils.castView(view, R.id.textPhone, "field 'mTextPhone'", TextView.class);
    textPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tvName, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'mTvAbout' and method 'onClick'");
    target.mTvAbout = Utils.castView(view, R.id.tv_about, "field 'mTvAbout'", TextView.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onClick'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'mTextDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textPost, "field 'mTextPost' and method 'onClick'");
    target.mTextPost = Utils.castView(view, R.id.textPost, "field 'mTextPost'", TextView.class);
    textPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextMessageNum = Utils.findRequiredViewAsType(source, R.id.text_messageNum, "field 'mTextMessageNum'", TextView.class);
    target.mTextIdentification = Utils.findRequiredViewAsType(source, R.id.text_identification, "field 'mTextIdentification'", TextView.class);
    target.mLlCompanyToast = Utils.findRequiredViewAsType(source, R.id.ll_company_toast, "field 'mLlCompanyToast'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_company, "field 'mClCompany' and method 'onClick'");
    target.mClCompany = Utils.castView(view, R.id.cl_company, "field 'mClCompany'", ConstraintLayout.class);
    clCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only have a click method are never cast or stored in the fragment; the binder
    // keeps the reference just for unbind.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "method 'onClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.companyInfo, "method 'onClick'");
    companyInfoView = view;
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
    MineFragment target = this.target;
    // Guards against a second unbind, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields keeps it from holding views of a layout that has been torn
    // down.
    target.mTextToggle = null;
    target.mImgHead = null;
    target.mTvCompany = null;
    target.mTextPhone = null;
    target.mTvName = null;
    target.mTvAbout = null;
    target.mTvFeedback = null;
    target.mTextDay = null;
    target.mTextPost = null;
    target.mTextMessageNum = null;
    target.mTextIdentification = null;
    target.mLlCompanyToast = null;
    target.mClCompany = null;

    // The anonymous listeners capture the final target, so they are removed before the references
    // are dropped; a view that outlives the binding then no longer keeps the fragment reachable.
    textToggleView.setOnClickListener(null);
    textToggleView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    textPhoneView.setOnClickListener(null);
    textPhoneView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    textPostView.setOnClickListener(null);
    textPostView = null;
    clCompanyView.setOnClickListener(null);
    clCompanyView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    companyInfoView.setOnClickListener(null);
    companyInfoView = null;
  }
}
