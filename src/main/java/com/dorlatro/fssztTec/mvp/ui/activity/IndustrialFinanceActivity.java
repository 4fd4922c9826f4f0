/*
 * Hosts an IndustrialFinanceFragment built from the IndustrialUrl passed in the intent, and lets
 * event bus messages drive the surrounding title bar and status bar. The back arrow and the
 * hardware back key do not close the screen. Both post an industrialFinanceBack command instead.
 * Closing happens only when industrialExit arrives as a TitleEvent, or as an ActionEvent while the
 * activity is resumed. TitleEvents also set the title text, and ActionEvents switch the status bar
 * and root background between red and white styles.
 */
package com.dorlatro.fssztTec.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import bus.EventBusHolder;

import app.component.AppComponent;

import event.ActionEvent;
import event.CommandEvent;
import event.TitleEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.util.StatusBarUtils;

public class IndustrialFinanceActivity extends BaseSupportActivity implements IView {

    @BindView(R.id.title_back)
    public ImageView mImgBack;
    @BindView(R.id.text_title_appbar)
    public TextView mTextTitle;
    @BindView(R.id.root)
    LinearLayout rootLayout;
    /**
     * True between onResume and onPause, so only a foreground instance acts on an industrialExit
     * ActionEvent.
     */
    private boolean resumed = false;

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {

        Intent intent = getIntent();
        // The extra is read under the key "data". If it is absent, null is handed to the fragment.
        IndustrialUrl ssoUrl = (IndustrialUrl) intent.getSerializableExtra("data");

        IndustrialFinanceFragment financeFragment = IndustrialFinanceFragment.newInstance(ssoUrl);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Places the fragment in the fl container of act_main, the layout that getLayoutId
        // returns.
        fragmentTransaction.replace(R.id.fl, financeFragment);
        fragmentTransaction.commit();


        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHolder.getInstance().post(new CommandEvent("industrialFinanceBack",false));
            }
        });
    }


    @Override
    public void killMyself() {
        finish();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the face verification helper after the normal handling,
        // whatever the request code.
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // This is the same layout MainActivity uses, so it must also provide the title_back,
        // text_title_appbar and root ids bound for this screen.
        return R.layout.act_main;
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and turned into the same command as the back arrow. Other keys return
        // false and are reported as not handled.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            EventBusHolder.getInstance().post(new CommandEvent("industrialFinanceBack",false));
            return true;
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(TitleEvent event) {
       // Only the type string decides. TextUtils.equals also copes with a null type.
       if(TextUtils.equals(event.getType(),"industrialFinanceTitle")){
            mTextTitle.setText(event.getTitle());
        }else if(TextUtils.equals(event.getType(),"industrialExit")){
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent event) {
        if (TextUtils.equals(event.getAction(),"setBarRed")) {
            StatusBarUtils.setStatusBarRed(this);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.bar_status));
        } else if (TextUtils.equals(event.getAction(),"setBarWhite")){
            StatusBarUtils.setStatusBarWhite(this);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.background));
        }else if(TextUtils.equals(event.getAction(),"industrialExit")){
             if (resumed) {
                 finish();
             }

            }
    }
}
