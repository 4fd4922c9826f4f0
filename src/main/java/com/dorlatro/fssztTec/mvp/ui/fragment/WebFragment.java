/*
 * A general web fragment whose page address and splash choice come from its arguments. newInstance
 * stores both values in a Bundle, and the framework restores that Bundle when the fragment is
 * recreated. Each getter reads the arguments again and stores the result in a field, falling back
 * to an empty URL and no splash when no arguments were set.
 */
package com.dorlatro.fssztTec.mvp.ui.fragment;

import android.os.Bundle;

import com.dorlatro.fssztTec.base.BaseWeFragment;

import java.util.ArrayList;
import java.util.List;

public class WebFragment extends BaseWeFragment {
    /**
     * Passing the values through setArguments instead of fields is what lets them survive
     * recreation of the fragment.
     */
    public static WebFragment newInstance(String url,boolean isShowSplash) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isShowSplash",isShowSplash);
        fragment.setArguments(bundle);
        return fragment;
    }

    String mUrl = "";

    @Override
    public boolean isShowSplash() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean defaults to false when the key is absent, matching the field's initial
            // value.
            isShowSplash = bundle.getBoolean("isShowSplash",false);
        }
        return isShowSplash;
    }

    @Override
    public boolean isShowBar() {
        return false;
    }

    @Override
    public List<String> getMainUrl() {
        return new ArrayList<>();
    }

    @Override
    public int getBarColor() {
        return -1;
    }
    boolean isShowSplash=false;
    @Override
    public String getUrl() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null when the Bundle exists but has no url key, so in that case
            // the field becomes null rather than staying empty.
            mUrl = bundle.getString("url");
        }
        return mUrl;
    }


}
