/*
 * Shows one message category. onInitData reads the type, sets the title from it and places a
 * MessageFragment for that type in R.id.frameLayout; the list itself is that fragment's. The
 * toolbar's right button asks the injected presenter to mark everything read, and the result comes
 * back through allRead, which posts two events. The other list callbacks of MessageView do nothing
 * here.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.BaseListResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Message;
import com.dorlatro.fssztTec.mvp.presenter.MessagePresenter;
import com.dorlatro.fssztTec.mvp.ui.fragment.MessageFragment;

import app.component.AppComponent;
import app.contract.MessageView;
import app.di.MessageComponentImpl;
import app.di2.MessageModule;
import app.ui.util.StatusBarUtils;
import bus.EventBusHolder;
import event.MessageEvent;
import navigation.IntentLauncher;

/**
 * The messages of one category (extra "type": 1 company notices, 2 system notices, 3 business
 * messages) as a paged list, with "全部已读" in the title bar.
 */
public class MessageContentActivity extends BaseSupportActivity<MessagePresenter> implements MessageView {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the message component with this activity as the view of MessageModule and injects
        // mPresenter, which the toolbar button below uses.
        MessageComponentImpl.builder()
                .appComponent(appComponent)
                .messageModule(new MessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_message_content;
    }

    @Override
    public void onInitData(Bundle bundle) {
        // 1 is the default when the extra is missing.
        int type = getIntent().getIntExtra("type", 1);
        // Any value other than 1 or 2 gets the business title, so both 3 and 0 show "业务消息".
        setTitle(type == 1 ? "公司公告" : type == 2 ? "系统通知" : "业务消息");
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        findViewById(R.id.toolbar_right).setOnClickListener(v -> mPresenter.markAllRead());
        // replace puts the fragment into the frame in place of whatever it held.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, MessageFragment.newInstance(type))
                .commit();
    }

    /**
     * The list and the message centre's counts reload.
     */
    @Override
    public void allRead() {
        // Two separate events, posted in this order: allReadMessage first, then updateMessage.
        EventBusHolder.getInstance().post(new MessageEvent("allReadMessage"));
        EventBusHolder.getInstance().post(new MessageEvent("updateMessage"));
    }

    /**
     * Empty: this screen shows nothing of its own for these answers.
     */
    @Override
    public void getMessageSuccess(BaseListResponse<Message> messages) {
    }

    @Override
    public void readMessage(int position, Message message) {
    }

    @Override
    public void getMessageUnRead(int type, int unRead) {
    }

    @Override
    public void showLoading() {
        // mLoadingDialog is inherited from the base activity and is used here without a null
        // check.
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages go to IntentLauncher.show instead of a view on this screen.
        IntentLauncher.show(message);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
