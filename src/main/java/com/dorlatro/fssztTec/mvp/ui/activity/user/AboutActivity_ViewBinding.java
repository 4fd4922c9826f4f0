/*
 * Connects AboutActivity to its layout with ButterKnife. Two views go into the activity's fields,
 * and six views get click listeners that all forward to the activity's single onClick, which tells
 * them apart by id. The version row is both a field and a click target, the version text is a
 * field only, and the other five are click targets only. Each clickable view is kept in a binder
 * field so unbind can detach its listener. unbind nulls the activity's fields, drops all six
 * listeners and throws if run twice.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View viewTvVersion;

    private View viewUserAgreement;

    private View viewPrivacyPolicy;

    private View viewAboutUs;

    private View viewLogout;

    private View viewCheckUpdate;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw IllegalStateException with the given description if the id is
        // absent from the layout, so a layout change shows up at bind time.
        view = Utils.findRequiredView(source, R.id.tv_version, "field 'mTvVersion' and method 'onClick'");
        // castView checks that the view found above is a LinearLayout, and fails with the field
        // name if it is not.
        target.mTvVersion = Utils.castView(view, R.id.tv_version, "field 'mTvVersion'", LinearLayout.class);
        viewTvVersion = view;
        // The debouncing listener drops a repeat tap on any bound view until the main thread has
        // run the re-enable posted by the previous tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The version text is bound for display only and gets no listener.
        target.mTextVersion = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'mTextVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_user_agreement, "method 'onClick'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_privacy_policy, "method 'onClick'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_about_us, "method 'onClick'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_logout, "method 'onClick'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_check_update, "method 'onClick'");
        viewCheckUpdate = view;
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
        AboutActivity target = this.target;
        // target doubles as the bound flag. It is nulled on the first call, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;
        target.mTextVersion = null;

        // Clearing the listeners releases the anonymous classes that hold the activity, so taps
        // after unbind reach nothing.
        viewTvVersion.setOnClickListener(null);
        viewTvVersion = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
    }
}
