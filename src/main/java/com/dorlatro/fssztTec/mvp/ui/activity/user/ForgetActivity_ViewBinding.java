/*
 * Connects ForgetActivity's four fields to views by id and routes clicks on the code and confirm
 * views to the activity's onClick. The constructor fills the fields and installs debounced
 * listeners. unbind clears the fields and listeners and throws if it runs twice.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class ForgetActivity_ViewBinding implements Unbinder {
    private ForgetActivity target;

    /**
     * Kept only so unbind can detach the listeners it installed on these two views.
     */
    private View getCodeView;
    private View confirmView;

    @UiThread
    public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
        this.target = target;

        View view = source;
        target.mEditPhone = Utils.findRequiredViewAsType(view, R.id.mTextPhone, "field 'mEditPhone'", EditText.class);
        // mTextCode is both a bound field and a click source, so it is looked up as a plain View
        // first and cast separately.
        view = Utils.findRequiredView(source, R.id.mTextCode, "field 'mTextCode' and method 'onClick'");
        target.mTextCode = Utils.castView(view, R.id.mTextCode, "field 'mTextCode'", TextView.class);
        getCodeView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. Both
        // views share the activity's single onClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvConfirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mEditCode = Utils.findRequiredViewAsType(source, R.id.mEditCode, "field 'mEditCode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditPhone = null;
        target.mTextCode = null;
        target.mTvConfirm = null;
        target.mEditCode = null;

        // Removing the listeners drops the anonymous classes' captured reference to the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
