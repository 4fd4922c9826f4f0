/*
 * Connects AccountManageActivity to its layout with ButterKnife. The phone label goes into
 * mTextPhone, and four rows get click listeners that all forward to the activity's onClick, which
 * tells them apart by id. The binder keeps each clickable row so unbind can detach its listener
 * after nulling mTextPhone. The first unbind clears target, so a second call throws
 * IllegalStateException.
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

public class AccountManageActivity_ViewBinding implements Unbinder {
    private AccountManageActivity target;

    private View viewBindPhone;

    private View viewChangePhone;

    private View viewLogOff;

    private View viewUserInfo;

    @UiThread
    public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
        this.target = target;

        View view;
        // A missing text_phone id, or a view there that is not a TextView, throws at bind time
        // with the field name in the message.
        target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'mTextPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_bind_phone, "method 'onClick'");
        viewBindPhone = view;
        // Debounced: a repeat tap on any bound view is dropped until the main thread has run the
        // re-enable posted by the previous tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_change_phone, "method 'onClick'");
        viewChangePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_log_off, "method 'onClick'");
        viewLogOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_user_info, "method 'onClick'");
        viewUserInfo = view;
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
        AccountManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextPhone = null;

        // Removing the listeners drops the anonymous classes capturing the activity, so taps after
        // unbind reach nothing.
        viewBindPhone.setOnClickListener(null);
        viewBindPhone = null;
        viewChangePhone.setOnClickListener(null);
        viewChangePhone = null;
        viewLogOff.setOnClickListener(null);
        viewLogOff = null;
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
    }
}
