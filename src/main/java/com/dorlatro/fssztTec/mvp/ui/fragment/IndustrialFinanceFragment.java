/*
 * Supplies a web tab to BaseWeFragment whose page address and main-URL list come from the
 * IndustrialUrl passed to newInstance. getUrl reads that object from the arguments into a field,
 * and getMainUrl only reads the field. So getMainUrl relies on getUrl having run first on the same
 * instance. The tab shows the bar, returns -1 as the bar color, and has no splash.
 */
package com.dorlatro.fssztTec.mvp.ui.fragment;

import android.os.Bundle;

import com.dorlatro.fssztTec.base.BaseWeFragment;
import com.dorlatro.fssztTec.mvp.model.entity.IndustrialUrl;

import java.util.List;

/**
 * 产业金融
 */
public class IndustrialFinanceFragment extends BaseWeFragment {

    /**
     * Filled only by getUrl; until then it is null.
     */
    private IndustrialUrl industrialUrl;

    public static IndustrialFinanceFragment newInstance(IndustrialUrl industrialUrl) {
        IndustrialFinanceFragment fragment = new IndustrialFinanceFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments so a fragment recreated by the system can read it again in
        // getUrl.
        bundle.putSerializable("data", industrialUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public List<String> getMainUrl() {
        return industrialUrl.getFirstPageRouter();
    }

    @Override
    public String getUrl() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reread on each call, so every call returns the address from the current arguments.
            industrialUrl = (IndustrialUrl) bundle.getSerializable("data");
        }
        return industrialUrl.getUrl();
    }

    @Override
    public int getBarColor() {
        return -1;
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
