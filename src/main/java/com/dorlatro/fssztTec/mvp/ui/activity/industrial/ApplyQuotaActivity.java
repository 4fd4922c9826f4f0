/*
 * Hosts a single ApplyQuotaFragment. onInitData reads the serializable ApplyQuota extra from the
 * launching intent and puts a fragment built from it into the frame layout. setupActivityComponent
 * does nothing, so nothing is injected here.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.industrial;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.ApplyQuota;
import com.jess.arms.mvp.IView;

import app.component.AppComponent;

public class ApplyQuotaActivity extends BaseSupportActivity implements IView {

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_apply_quota;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {

  }

  @Override
  public void onInitData(@Nullable Bundle savedInstanceState) {
    // The extra is read under the key "applyQuota". If the launcher did not supply it, this is
    // null and is passed on to the fragment as is.
    ApplyQuota applyQuota = (ApplyQuota) getIntent().getSerializableExtra("applyQuota");
    ApplyQuotaFragment applyQuotaFragment = ApplyQuotaFragment.newInstance(applyQuota);
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    // replace swaps out any fragment already in the container, so only this one is shown.
    fragmentTransaction.replace(R.id.frameLayout, applyQuotaFragment);
    fragmentTransaction.commit();
  }
}
