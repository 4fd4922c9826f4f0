/*
 * Base activity that wraps its context with ViewPump, forces the default configuration onto its
 * resources, and builds a cancelable loading dialog before passing initData on to the subclass's
 * onInitData.
 */
package com.dorlatro.fssztTec.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorlatro.fssztTec.view.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseSupportActivity<P extends IPresenter> extends BaseActivity<P> {
    public LoadingDialog mLoadingDialog;


    protected void initLoadingDialog() {
        // Unlike the fragment dialog, this one is built with both cancel options on.
        mLoadingDialog = new LoadingDialog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by ViewPump before the activity uses it, so view inflation
        // goes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

    /**
     * 去除系统字体大小影响
     */
    @Override
    public Resources getResources() {
        // Every call writes a fresh default Configuration into the shared Resources, which resets
        // font scale to 1 along with the other configuration fields.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    @Override
    public  void initData(@Nullable Bundle savedInstanceState) {
        // The dialog is created before onInitData, so subclasses can use mLoadingDialog from there
        // on.
        initLoadingDialog();
        onInitData(savedInstanceState);
    }

    public abstract void onInitData(@Nullable Bundle savedInstanceState);
}
