/*
 * Binds SettingNewActivity's logo image, name text and two verification labels. It attaches one
 * debounced click listener per row for the twelve ids the activity's onClick handles. Every
 * listener forwards to that same onClick, which tells rows apart by view id. The constructor needs
 * the activity's layout already under source. unbind may run once and undoes both parts, nulling
 * the activity's fields and removing each row's listener.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class SettingNewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null check there turns a second unbind into an IllegalStateException.
   */
  private SettingNewActivity target;

  /**
   * Holder fields are named after their destination rather than their id. This one holds
   * mRel_UserInfo, chooseCompanyView holds mRel_CompanyInfo and logoutView holds mBtn_exit.
   */
  private View informationView;

  private View chooseCompanyView;

  private View bindPhoneView;

  private View staffAuthView;

  private View addressView;

  private View bankView;

  private View accountManageView;

  private View clearCacheView;

  private View versionView;

  private View aboutView;

  private View helpManualView;

  private View logoutView;

  @UiThread
  public SettingNewActivity_ViewBinding(final SettingNewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from source or the view has another type; the
    // quoted field name appears in that error. These four views must be bound before showUserInfo
    // or showIdCard writes to them.
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.mImg_Head, "field 'mImgHead'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.mText_name, "field 'mTextName'", TextView.class);
    target.mTextCompanyAuth = Utils.findRequiredViewAsType(source, R.id.mText_CompanyAuth, "field 'mTextCompanyAuth'", TextView.class);
    target.mTextStaffAuth = Utils.findRequiredViewAsType(source, R.id.mText_StaffAuth, "field 'mTextStaffAuth'", TextView.class);
    // Each holder field keeps the view found just before it so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.mRel_UserInfo, "method 'onClick'");
    informationView = view;
    // Debouncing ignores further clicks until the main thread runs the posted re-enable, so a
    // double tap on a row opens its destination once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Taps on this row reach onClick's mRel_CompanyInfo case, which opens the company chooser
    // page.
    view = Utils.findRequiredView(source, R.id.mRel_CompanyInfo, "method 'onClick'");
    chooseCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRel_BindPhone, "method 'onClick'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRel_StaffAuth, "method 'onClick'");
    staffAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRel_Address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRel_BankAccount, "method 'onClick'");
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mText_Account_Manage, "method 'onClick'");
    accountManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtn_ClearCache, "method 'onClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mText_Version, "method 'onClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRel_HelpManual, "method 'onClick'");
    helpManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtn_exit, "method 'onClick'");
    logoutView = view;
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
    SettingNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the other steps keeps unbind one-shot even if a later step throws.
    this.target = null;

    // After this, code in the activity that touches these fields sees null views.
    target.mImgHead = null;
    target.mTextName = null;
    target.mTextCompanyAuth = null;
    target.mTextStaffAuth = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    informationView.setOnClickListener(null);
    informationView = null;
    chooseCompanyView.setOnClickListener(null);
    chooseCompanyView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    staffAuthView.setOnClickListener(null);
    staffAuthView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    accountManageView.setOnClickListener(null);
    accountManageView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    helpManualView.setOnClickListener(null);
    helpManualView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
