/*
 * Supplies a web tab to BaseWeFragment for the customer-management page with refreshToken=1. It
 * has no splash, no bar, an empty main-URL list, and the same bar drawable as the home tab.
 */
package com.dorlatro.fssztTec.mvp.ui.fragment;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseWeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户的商铺
 */
public class MerchantsFragment extends BaseWeFragment {


    @Override
    public String getUrl() {
        return "https://h5.example/customerManage?refreshToken=1";
    }

    @Override
    public boolean isShowSplash() {
        return false;
    }

    public static MerchantsFragment newInstance() {
        return new MerchantsFragment();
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
    public boolean isShowBar() {
        return false;
    }
}
