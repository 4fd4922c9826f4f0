/*
 * Abstract base fragment that adds a loading dialog and leaves view creation, data binding and
 * dependency injection to subclasses.
 */
package com.dorlatro.fssztTec.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlatro.fssztTec.view.LoadingDialog;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;

import app.component.AppComponent;

public abstract class BaseSupportFragment<P extends IPresenter> extends BaseFragment<P> {
    /**
     * Null until initDialog is called.
     */
    public LoadingDialog mDialog;


    /*
     * 初始化加载对话框
     */
    public void initDialog() {
        // getActivity() supplies the context, so the fragment must be attached when this is
        // called. Both cancel options are off, unlike the activity base's dialog.
        mDialog = new LoadingDialog.Builder(getActivity())
                .setMessage("加载中...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
    }

    @Override
    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    public abstract View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState);

    @Override
    public abstract void setData(@Nullable Object data);

    @Override
    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);
}
