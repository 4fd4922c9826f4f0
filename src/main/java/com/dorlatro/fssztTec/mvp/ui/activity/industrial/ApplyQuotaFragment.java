/*
 * Supplies a web fragment with the page address built from the ApplyQuota given to newInstance, an
 * empty main-URL list, and no bar or splash.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.industrial;

import com.dorlatro.fssztTec.base.BaseWeFragment;
import com.dorlatro.fssztTec.mvp.model.entity.ApplyQuota;

import java.util.ArrayList;
import java.util.List;

public class ApplyQuotaFragment extends BaseWeFragment {

  private ApplyQuota applyQuota;

  public static ApplyQuotaFragment newInstance(ApplyQuota applyQuota) {
    ApplyQuotaFragment fragment = new ApplyQuotaFragment();
    fragment.applyQuota = applyQuota;
    return fragment;
  }

  @Override
  public List<String> getMainUrl() {
    return new ArrayList<>();
  }


  @Override
  public String getUrl() {
    //根据额度页面传递参数跳转
    return "https://h5.example/" + applyQuota.getPath() + "?applyType=" + applyQuota.getApplyType()+"&fromPage="+ 1;
  }

  @Override
  public int getBarColor() {
    return 0;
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
