/*
 * Connects ChannelActivity's three annotated fields to views found by id in the given source view.
 * The constructor fills the fields, and unbind clears them again. Utils.findRequiredViewAsType
 * throws if a view is missing or has another type, so the layout must contain all three ids.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.view.flowlayout.TagFlowLayout;

public class ChannelActivity_ViewBinding implements Unbinder {
    private ChannelActivity target;

    @UiThread
    public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
        this.target = target;

        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.mEditNote = Utils.findRequiredViewAsType(source, R.id.mEditNote, "field 'mEditNote'", EditText.class);
        target.mTextRight = Utils.findRequiredViewAsType(source, R.id.mTextRight, "field 'mTextRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelActivity target = this.target;
        // unbind may run only once. A second call finds target already null and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlowLayout = null;
        target.mEditNote = null;
        target.mTextRight = null;
    }
}
