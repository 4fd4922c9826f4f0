/*
 * Minimal activity with no screen content: it reports layout id 0 and does no injection or setup.
 * It ignores loading calls and finishes itself when asked to.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.jess.arms.mvp.IView;

import app.component.AppComponent;

public class WelcomeActivity extends BaseSupportActivity implements IView {

  @Override public int getLayoutId(Bundle savedInstanceState) {
    return 0;
  }

  @Override public void setupActivityComponent(AppComponent appComponent) {

  }

  @Override public void onInitData(@Nullable Bundle savedInstanceState) {

  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  @Override public void killMyself() {
    finish();
  }
}
