/*
 * Fills BindPhoneActivity's five view fields from the inflated layout and routes clicks on the
 * get-code, skip and confirm views to its onClick through DebouncingOnClickListener. The three
 * clickable views are also kept here, so unbind can detach their listeners after clearing the
 * activity's fields. The binding is built on the UI thread and can be unbound only once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity activity;

    private View getCodeView;
    private View rightView;
    private View confirmView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity activity, View source) {
        this.activity = activity;

        // The edit fields use typed lookups; findRequiredViewAsType fails if the id is missing or
        // the view is not an EditText.
        activity.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
        activity.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", EditText.class);
        View view;
        // One lookup serves both the field and the listener, and castView then checks that the
        // same view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTextGetCode' and method 'onClick'");
        activity.mTextGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTextGetCode'", TextView.class);
        getCodeView = view;
        getCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_right, "field 'mTextRight' and method 'onClick'");
        activity.mTextRight = Utils.castView(view, R.id.txt_right, "field 'mTextRight'", TextView.class);
        rightView = view;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTextConfirm' and method 'onClick'");
        activity.mTextConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTextConfirm'", TextView.class);
        confirmView = view;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The activity is copied to a local before the field is set to null, so its view fields
        // can still be cleared below.
        BindPhoneActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        activity.mEditPhone = null;
        activity.mEditCode = null;
        activity.mTextGetCode = null;
        activity.mTextRight = null;
        activity.mTextConfirm = null;

        // Removing the listeners drops their references to the activity, which each anonymous
        // listener captured from the constructor parameter.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
