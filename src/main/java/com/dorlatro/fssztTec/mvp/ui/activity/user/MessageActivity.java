/*
 * Message center that shows unread badges for company notices, system notices and business
 * messages. On start it asks the presenter for the unread counts of types 1 and 3, and the
 * presenter answers through getMessageUnRead, which shows or hides the matching badge. Tapping a
 * category opens MessageContentActivity for that type. An "updateMessage" event reloads the same
 * two counts, and an "exitHome" event or the back button closes the screen.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.BaseListResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Message;
import com.dorlatro.fssztTec.mvp.presenter.MessagePresenter;

import bus.EventBusHolder;
import app.di.MessageComponentImpl;
import app.contract.MessageView;
import app.component.AppComponent;
import event.ActionEvent;
import event.MessageEvent;
import app.di2.MessageModule;
import navigation.IntentLauncher;
import app.ui.util.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 描述：消息
 */
public class MessageActivity extends BaseSupportActivity<MessagePresenter> implements MessageView {

    @BindView(R.id.title)
    public TextView mTextTitle;

    @BindView(R.id.back)
    public ImageView mImgBack;
    @BindView(R.id.text_company_num)
    TextView mTextUnCompany;
    @BindView(R.id.text_system_num)
    TextView mTextUnSystem;

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    @BindView(R.id.text_business_num)
    TextView mTextUnBusiness;
    /**
     * -1 means the screen was opened without a fromType extra.
     */
    private int fromType = -1;
    /**
     * Last category tapped, sent on as the "type" extra.
     */
    private int messageType = 1;

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_message;
    }

    @Override
    public void onInitData(Bundle bundle) {
        mTextTitle.setText("消息中心");
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        // Only whether the extra is present matters below, not its value.
        fromType = getIntent().getIntExtra("fromType", -1);
        // Only types 1 and 3 are requested here; type 2 is never asked for in this class.
        mPresenter.loadUnreadCount(1); mPresenter.loadUnreadCount(3);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the screen was opened with a fromType, this button posts "sendRefreshPage"
                // before finishing.
                if (fromType != -1) {
                    EventBusHolder.getDefault().post(new ActionEvent("sendRefreshPage"));
                }
                finish();
            }
        });
    }

    /**
     * 未读消息
     * type：1-公司公告，2-系统通知，3-业务消息
     */
    @Override
    public void getMessageUnRead(int type, int unRead) {
        // Each type drives its own badge the same way: 0 or below hides it, 1 to 98 shows the
        // number, and 99 or more shows "99+". For example, 5 shows "5" and 99 shows "99+". Any
        // other type is ignored.
        switch (type) {
            case 1:
                if (unRead > 0) {
                    mTextUnCompany.setVisibility(View.VISIBLE);
                    if (unRead < 99) {
                        mTextUnCompany.setText(String.valueOf(unRead));
                    } else {
                        mTextUnCompany.setText("99+");
                    }
                } else {
                    mTextUnCompany.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (unRead > 0) {
                    mTextUnSystem.setVisibility(View.VISIBLE);
                    if (unRead < 99) {
                        mTextUnSystem.setText(String.valueOf(unRead));
                    } else {
                        mTextUnSystem.setText("99+");
                    }
                } else {
                    mTextUnSystem.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (unRead > 0) {
                    mTextUnBusiness.setVisibility(View.VISIBLE);
                    if (unRead < 99) {
                        mTextUnBusiness.setText(String.valueOf(unRead));
                    } else {
                        mTextUnBusiness.setText("99+");
                    }
                } else {
                    mTextUnBusiness.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void readMessage(int itemId, Message message) {

    }


    @Override
    public void allRead() {

    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void getMessageSuccess(BaseListResponse<Message> response) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection component from the shared app component and a module wrapping this
        // view, then injects into this activity.
        MessageComponentImpl.builder()
                .appComponent(appComponent)
                .messageModule(new MessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages go through IntentLauncher rather than a toast built here.
        IntentLauncher.show(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.lin_company, R.id.lin_system, R.id.lin_business})
    protected void onClick(View view) {
        // Each row records its type (1 company, 2 system, 3 business) and opens the content list
        // for it. The badges on this screen refresh only when an "updateMessage" event arrives.
        switch (view.getId()) {
            case R.id.lin_company:
                messageType = 1;
                startActivity(new Intent(this, MessageContentActivity.class).putExtra("type", messageType));
                break;
            case R.id.lin_system:
                messageType = 2;
                startActivity(new Intent(this, MessageContentActivity.class).putExtra("type", messageType));
                break;
            case R.id.lin_business:
                messageType = 3;
                startActivity(new Intent(this, MessageContentActivity.class).putExtra("type", messageType));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        // EventBus picks between the two onMoonEvent methods by event class. This one reloads the
        // counts for types 1 and 3 on "updateMessage".
        if (event.getMessage().equals("updateMessage")) {
            mPresenter.loadUnreadCount(1); mPresenter.loadUnreadCount(3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent event) {
        // TextUtils.equals accepts a null action without throwing; only "exitHome" closes this
        // screen.
        if (TextUtils.equals(event.getAction(), "exitHome")) {
            finish();
        }
    }
}
