/*
 * Shows the delivery address screen. onInitData reads an optional MerChantsId.DataDTO from the
 * intent and uses its customer id and temporary flag to set the title and the bottom button text.
 * It then puts an AddressListFragment built from the same DTO and the "getData" extra into the
 * frame layout. A connectivity check decides whether the list frame or the error layout is
 * visible, and tapping the error text repeats that check. The right text posts an "addressDismiss"
 * event and closes the screen; the bottom text opens NewAddressActivity for a new address.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.MerChantsId;
import com.dorlatro.fssztTec.mvp.presenter.AddressPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.user.NewAddressActivity;
import com.dorlatro.fssztTec.mvp.ui.fragment.AddressListFragment;

import bus.EventBusHolder;

import navigation.ActivityNavigator;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.di.AddressComponentImpl;
import app.component.AppComponent;
import event.ActionEvent;
import app.di2.AddressModule;
import app.ui.util.DividerItemDecoration;
import app.ui.util.StatusBarUtils;
import app.contract.address.AddressViewContract;

public class AddressNewActivity extends BaseSupportActivity<AddressPresenter> implements AddressViewContract {
    @BindView(R.id.text_right)
    TextView mTextRight;
    @BindView(R.id.text_bottom)
    TextView mTextBottom;
    @BindView(R.id.lin_error_layout)
    LinearLayout mLinErrorLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    /**
     * Stays empty until a DTO supplies an id. An empty id selects the default title, and the value
     * is passed to the new-address screen as "merChantsId".
     */
    private String customerId = "";
    /**
     * True only when the DTO says so. It switches the bottom button to the custom-address wording
     * and is passed on under "isShowTemporary".
     */
    private boolean showTemporary = false;

    /**
     * 获取联网状态
     */
    private boolean isNetworkAvailable(Context context) {
        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(CONNECTIVITY_SERVICE);
        // 去进行判断网络是否连接
        if (manager.getActiveNetworkInfo() != null) {
            // With no active network the result is false. Otherwise it is that network's
            // isAvailable flag, which tells whether a connection is possible, not whether a server
            // can be reached.
            return manager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_address;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this, true,true,  Color.WHITE);
        // The DTO is read from the "isShowTemporary" key, and a missing extra leaves both fields
        // at their defaults.
        MerChantsId.DataDTO dataDTO = (MerChantsId.DataDTO) getIntent().getSerializableExtra("isShowTemporary");
        if (dataDTO != null) {
            customerId = dataDTO.getCustomerId();
            showTemporary = dataDTO.isShowTemporary();
        }
        // The DTO title is used only when customerId is non-empty, which needs a non-null DTO. So
        // a missing DTO, or one with a null or empty id, gives the default title without calling
        // getTitle.
        setTitle((TextUtils.isEmpty(customerId)) ? "收货地址管理" : dataDTO.getTitle());
        // The fragment receives the DTO itself, null included, and the "getData" extra, which
        // defaults to 0 when absent.
        AddressListFragment listFragment = AddressListFragment.newInstance(dataDTO, getIntent().getIntExtra("getData", 0));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, listFragment);
        fragmentTransaction.commit();
        mTextBottom.setText((showTemporary) ? "自定义地址" : "新建收货地址");
        // Exactly one of the error layout and the list frame is visible. The check runs once here
        // and again only on taps of the error text, not on later connectivity changes.
        if (isNetworkAvailable(this)) {
            // 有网络
            mLinErrorLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            mLinErrorLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.text_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(AddressNewActivity.this)) {
                    // 有网络
                    mLinErrorLayout.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                } else {
                    mLinErrorLayout.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        AddressComponentImpl.builder()
                .appComponent(appComponent)
                .addressModule(new AddressModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }


    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.text_right, R.id.text_bottom})
    protected void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.text_right:
                // The event is posted before finish, so any subscriber listening for ActionEvent
                // can act on the "addressDismiss" string as this screen closes.
                ActionEvent dismissEvent = new ActionEvent("addressDismiss");
                EventBusHolder.getInstance().post(dismissEvent);
                finish();

                break;
            case R.id.text_bottom:
                intent = new Intent(this, NewAddressActivity.class);
                // isEdit false asks for a new entry. The extra keys are the ones
                // NewAddressActivity must read.
                intent.putExtra("isEdit", false);
                intent.putExtra("merChantsId", customerId);
                intent.putExtra("isShowTemporary", showTemporary);
                ActivityNavigator.startActivity(intent);
                break;
        }
    }

    @Override
    public void deleteSuccess(int pos) {

    }

    @Override
    public void success(String from, List mData) {

    }

    @Override
    public boolean enableRefresh() {
        // Refresh and load-more are both switched off, so their paired callbacks have nothing to
        // handle.
        return false;
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public boolean enableLoadMore() {
        return false;
    }

    @Override
    public void onDataLoadMore() {

    }

    @Override
    public int getReHeadView() {
        return 0;
    }

    @Override
    public int getReFootView() {
        return 0;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getBackground() {
        return 0;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return null;
    }

    @Override
    public DividerItemDecoration getDivider() {
        return null;
    }

    @Override
    public void changeSuccess() {

    }
}
