/*
 * Lets the user enter or pick a channel code and opens the page that code resolves to. Each time
 * the screen resumes, the presenter reloads the channel list and hands it back through
 * showChannels, which fills the tag layout. Clicking a tag copies its search code into the edit
 * box and submits it, the same as pressing the right-hand confirm text. The presenter then
 * resolves the code and calls showChannel, which opens IndustrialFinanceActivity with the returned
 * H5 URL. The channels list is shared by the tag adapter and the tag click listener.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.Channel;
import com.dorlatro.fssztTec.mvp.model.entity.IndustrialUrl;
import com.dorlatro.fssztTec.mvp.presenter.ChannelPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.IndustrialFinanceActivity;
import com.dorlatro.fssztTec.view.flowlayout.FlowLayout;
import com.dorlatro.fssztTec.view.flowlayout.TagAdapter;
import com.dorlatro.fssztTec.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import app.di.ChannelComponentImpl;
import app.contract.ChannelView;
import app.component.AppComponent;
import navigation.ActivityNavigator;
import app.di2.ChannelModule;
import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;

public class ChannelActivity extends BaseSupportActivity<ChannelPresenter> implements ChannelView, TextWatcher {

    @BindView(R.id.mFlowLayout)
    TagFlowLayout mFlowLayout;

    @BindView(R.id.mEditNote)
    EditText mEditNote;
    @BindView(R.id.mTextRight)
    TextView mTextRight;

    /**
     * Backing list for the tag adapter. A tag's click position is used directly as an index into
     * it. It is refilled in place rather than replaced, so the click listener and adapter keep
     * reading the same object.
     */
    private List<Channel> channels = new ArrayList<>();


    /**
     * onInitData registers this activity as the edit box's TextWatcher, but all three watcher
     * callbacks are empty, so typing triggers nothing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        setTitle("输入渠道码");
        mTextRight.setText("确定");
        mEditNote.addTextChangedListener(this);
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty rejects only a zero-length code, so a code made only of spaces
                // still reaches loadChannel.
                String code = mEditNote.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showMessage("请输入渠道码");
                    return;
                }
                mPresenter.loadChannel(code);
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The search code is written into the edit box first and then read back. This way
                // a tag click passes the same emptiness check as the confirm button, and the box
                // shows which code was sent. A tag whose search code is empty or null gets the
                // prompt message instead of a request.
                mEditNote.setText(channels.get(position).getSearchCode());
                String code = mEditNote.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    mPresenter.loadChannel(code);
                } else {
                    showMessage("请输入渠道码");
                }
                return false;
            }
        });
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    public void showChannel(Channel data) {
        // Wraps the channel's H5 URL in an IndustrialUrl with an empty first-page router list. It
        // is passed under "data" together with "from" = "customer".
        IndustrialUrl url = new IndustrialUrl();
        url.setUrl(data.getGotoH5Url());
        url.setFirstPageRouter(new ArrayList<>());
        Intent intent = new Intent(this, IndustrialFinanceActivity.class).putExtra("from", "customer").putExtra("data", url);
        ActivityNavigator.navigate(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the tags are rebuilt after returning from
        // the page that showChannel opened.
        mPresenter.loadChannelList();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        ChannelComponentImpl.builder()
                .appComponent(appComponent)
                .channelModule(new ChannelModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_channel_code;
    }

    @Override
    public void showMessage(@NonNull String msg) {
        CustomToast.makeInfoToast(this, msg).show();
    }

    @Override
    public void showChannels(List<Channel> data) {
        // Clearing and refilling the same list keeps positions in step with the adapter created
        // just below. Because a fresh adapter is set on each call, the layout redraws all tags
        // from the new contents.
        channels.clear();
        channels.addAll(data);
        mFlowLayout.setAdapter(new TagAdapter<Channel>(channels) {
            @Override
            public View getView(FlowLayout parent, int position, Channel channel) {
                // Inflated against mFlowLayout so the item takes its layout parameters from it,
                // but not attached, because the adapter returns the view for the layout to add
                // itself.
                TextView tagView = (TextView) LayoutInflater.from(ChannelActivity.this)
                        .inflate(R.layout.channel_item, mFlowLayout, false);
                tagView.setText(channel.getSearchCode());
                return tagView;
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
