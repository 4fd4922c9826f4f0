/*
 * Sets up the shared web-fragment base for the order list page: no splash, no bar, no extra main
 * URLs, the theme drawable from getBarColor, and a fixed order-list address that includes a
 * refreshToken query flag.
 */
package com.dorlatro.fssztTec.mvp.ui.fragment;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseWeFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseWeFragment {
    public static OrderFragment newInstance() {
        return new OrderFragment();
    }
    @Override
    public boolean isShowSplash() {
        return false;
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
        return R.drawable.theme;
    }
    @Override
    public String getUrl() {

        return "https://mobile.example/orderManage/orderList?refreshToken=1";
    }

}
