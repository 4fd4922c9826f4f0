/*
 * Connects the right title text and the add button in AddressActivity's layout to its onClick,
 * each through a DebouncingOnClickListener, and removes both listeners in unbind.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlatro.fssztTec.R;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity activity;

    private View rightView;
    private View addView;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity activity, View source) {
        this.activity = activity;

        // findRequiredView throws if the id is absent from the layout; the text names the bound
        // method for that error message.
        rightView = Utils.findRequiredView(source, R.id.txt_right, "method 'onClick'");
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        addView = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind fails fast, because activity is set to null on the first call.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        activity = null;


        rightView.setOnClickListener(null);
        rightView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
