/*
 * Supplies the home tab to BaseWeFragment: a fixed homes page with refreshToken=1, no splash, no
 * bar, and an empty main-URL list. The base class decides how the settings take effect.
 */
package com.dorlatro.fssztTec.mvp.ui.fragment;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseWeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class HomeFragment extends BaseWeFragment {


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public List<String> getMainUrl() {
        return new ArrayList<>();
    }

    @Override
    public int getBarColor() {
        return R.drawable.mine_top_bg;
    }

    @Override
    public String getUrl() {
        return "https://h5.example/homes?refreshToken=1";
    }

    @Override
    public boolean isShowBar() {
        return false;
    }

    @Override
    public boolean isShowSplash() {
        return false;
    }
}
