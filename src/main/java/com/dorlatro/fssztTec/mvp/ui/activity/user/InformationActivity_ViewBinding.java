/*
 * Connects InformationActivity's five text fields by id and sends clicks from five more views to
 * its onClick. The constructor finds each required view and installs a debounced listener. unbind
 * clears the fields and listeners and throws if it runs twice.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class InformationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used there to detect a repeated call.
     */
    private InformationActivity target;

    /**
     * The click targets are kept only for unbind. changePasswordView is mTextLogoff (it opens the
     * password change); logOffView is mTextLogOff.
     */
    private View phoneActionView;
    private View logoutView;
    private View changePasswordView;
    private View logOffView;
    private View userInfoView;

    @UiThread
    public InformationActivity_ViewBinding(InformationActivity target, View source) {
        this.target = target;

        View view = source;
        target.mTextName = Utils.findRequiredViewAsType(view, R.id.mTextName, "field 'mTextName'", TextView.class);
        target.mTextAccount = Utils.findRequiredViewAsType(view, R.id.mTextAccount, "field 'mTextAccount'", TextView.class);
        target.mTextDepartment = Utils.findRequiredViewAsType(view, R.id.mTextDepartment, "field 'mTextDepartment'", TextView.class);
        target.mTextPost = Utils.findRequiredViewAsType(view, R.id.mTextPost, "field 'mTextPost'", TextView.class);
        target.mTextPhone = Utils.findRequiredViewAsType(view, R.id.mTextPhone, "field 'mTextPhone'", TextView.class);
        // These five views are bound only for clicks, not to fields. Each forwards to the
        // activity's single onClick, which dispatches on the view id.
        view = Utils.findRequiredView(source, R.id.mTextPhoneAction, "method 'onClick'");
        phoneActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTextLogout, "method 'onClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // mTextLogoff and mTextLogOff differ only in letter case and are distinct ids. This one is
        // stored in changePasswordView, the next in logOffView.
        view = Utils.findRequiredView(source, R.id.mTextLogoff, "method 'onClick'");
        changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTextLogOff, "method 'onClick'");
        logOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTextUserInfo, "method 'onClick'");
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextName = null;
        target.mTextAccount = null;
        target.mTextDepartment = null;
        target.mTextPost = null;
        target.mTextPhone = null;

        // Each listener is detached before its reference is dropped, so none of the views keeps
        // the activity reachable through the listener.
        phoneActionView.setOnClickListener(null);
        phoneActionView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        logOffView.setOnClickListener(null);
        logOffView = null;
        userInfoView.setOnClickListener(null);
        userInfoView = null;
    }
}
