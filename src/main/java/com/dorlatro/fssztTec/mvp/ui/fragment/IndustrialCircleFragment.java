/*
 * Supplies a web tab to BaseWeFragment for a fixed shop home page with fromPage=1. Unlike the home
 * tab, it shows the bar, returns -1 as the bar color, has no splash, and has an empty main-URL
 * list.
 */
package com.dorlatro.fssztTec.mvp.ui.fragment;

import com.dorlatro.fssztTec.base.BaseWeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 产业圈
 */
public class IndustrialCircleFragment extends BaseWeFragment {


    public static IndustrialCircleFragment newInstance() {
        return new IndustrialCircleFragment();
    }

    @Override
    public List<String> getMainUrl() {
        return new ArrayList<>();
    }

    @Override
    public int getBarColor() {
        return -1;
    }

    @Override
    public String getUrl() {
        return "https://h5.example/shopHome?fromPage=1";
    }

    @Override
    public boolean isShowBar() {
        return true;
    }

    @Override
    public boolean isShowSplash() {
        return false;
    }
}
