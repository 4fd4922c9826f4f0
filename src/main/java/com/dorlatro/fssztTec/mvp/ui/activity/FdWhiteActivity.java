/*
 * Hosts an IndustrialFinanceFragment, built from the serializable "data" extra, in the container
 * view, and handles the activity-level signals around it. The back key is consumed and turned into
 * a CommandEvent. Bus events then decide when to close: a TitleEvent "industrialExit" always
 * finishes, while an ActionEvent of the same name finishes only while the screen is in the
 * foreground. Activity results are passed to WBH5FaceVerifySDK.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.IndustrialUrl;
import com.dorlatro.fssztTec.mvp.ui.fragment.IndustrialFinanceFragment;
import com.dorlatro.fssztTec.view.WBH5FaceVerifySDK;
import com.jess.arms.mvp.IView;

import app.ui.util.StatusBarUtils;

import bus.EventBusHolder;

import event.ActionEvent;
import event.CommandEvent;
import event.TitleEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.component.AppComponent;

public class FdWhiteActivity extends BaseSupportActivity implements IView {

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    /**
     * True between onResume and onPause; it gates the ActionEvent exit so a screen in the
     * background ignores it.
     */
    private boolean resumed = false;

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setRedStatusBar(this);
        // A missing extra yields null, which is passed to the fragment unchanged.
        IndustrialUrl urlData = (IndustrialUrl)getIntent().getSerializableExtra("data");
        IndustrialFinanceFragment industrialFinanceFragment = IndustrialFinanceFragment.newInstance(urlData);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace puts this fragment in the container in place of whatever was there before.
        fragmentTransaction.replace(R.id.container,industrialFinanceFragment);
        fragmentTransaction.commit();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_fd_white;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the face-verification SDK collect results from activities it started for this
        // screen.
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes this activity directly; it is consumed and announced on the bus, and
        // some subscriber must react to leave.
        if (keyCode== KeyEvent.KEYCODE_BACK){
            EventBusHolder.getDefault().post(new CommandEvent("industrialFinanceBack", false));
            return true;
        }
        // Keys other than back return false without calling super, so they get no default activity
        // handling here.
        return false;
    }
    /**
     * The two onMoonEvent overloads receive posts only while this instance is registered with the
     * bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TitleEvent event) {
        if (TextUtils.equals(event.getType(), "industrialExit")) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed=false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed=true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent event) {
        if (TextUtils.equals(event.getAction(), "industrialExit")) {
            if(resumed){
                finish();
            }
        }
    }

}
