/*
 * Feedback screen. onInitData asks the presenter for help-manual data, and showHelpManualData puts
 * that data's id into tvPhone. The confirm button sends the note text to the presenter's
 * submitFeedback. The call icon and the number text both go through requestCallPermission, which
 * hands control to CallPhonePermissionHelper; if the call permission is missing, it first shows an
 * explanation dialog. onRequestPermissionsResult passes the grant result back to the same helper.
 * dialPhone sends the number currently shown in tvPhone to the presenter's showCallDialog.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.AppVersion;
import com.dorlatro.fssztTec.mvp.model.entity.HelpManualData;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.dorlatro.fssztTec.mvp.presenter.InformationPresenter;

import app.di.InformationComponentImpl;
import app.contract.AppInfoView;
import app.component.AppComponent;
import app.di2.InformationModule;
import dialog.DialogBuilder;
import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;

/**
 * description: 意见反馈页面
 */
public class OpinionActivity extends BaseSupportActivity<InformationPresenter> implements AppInfoView {

    /**
     * Filled in by OpinionActivity_ViewBinding; its text becomes the feedback body.
     */
    @BindView(R.id.edit_note)
    EditText mEditNote;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Set only on the branch where the permission is missing; dismissDialog reads it later, so it
     * keeps the most recently created dialog.
     */
    private DialogBuilder dialog;

    /**
     * Passed to StatusBarUtils.hasPermissions to decide whether the explanation dialog is needed.
     */
    private String[] permissions = {
            Manifest.permission.CALL_PHONE
    };

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the injection component around an InformationModule that wraps this activity as
        // its view, then injects this activity's dependencies.
        InformationComponentImpl.builder()
                .appComponent(appComponent)
                .informationModule(new InformationModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_opinion;
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        setTitle("意见反馈");
        // The reply arrives in showHelpManualData, which fills tvPhone; until then the call
        // buttons read whatever text tvPhone holds.
        mPresenter.loadHelpManual();
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a note made only of spaces passes this check and is
                // submitted.
                if (TextUtils.isEmpty(mEditNote.getText().toString())) {
                    showMessage("请输入内容");
                    return;
                }
                mPresenter.submitFeedback(mEditNote.getText().toString());
            }
        });
        //拨打电话
        findViewById(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCallPermission();
            }
        });
        //拨打电话
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCallPermission();
            }
        });
    }

    /*======================================拨打电话=====================================*/

    private void requestCallPermission() {
        // When the permission is already held, the helper gets null and no dialog is shown.
        // Otherwise a full-screen dialog (width and height ratio 1) explains the request, and that
        // same dialog is passed to the helper.
        if (StatusBarUtils.hasPermissions(permissions, OpinionActivity.this)) {
            CallPhonePermissionHelper.requestCallPermission(OpinionActivity.this, null);
        } else {
            // Both layout strings are format templates; the two literals fill their placeholders.
            dialog = DialogBuilder.create(this, R.layout.dialog_download)
                    .setWidthRatio(1)
                    .setHeightRatio(1)
                    .setGravity(Gravity.CENTER)
                    .setViewText(R.id.tv_download, String.format(getString(R.string.flow_apply_dialog_content), "电话"))
                    .setViewText(R.id.tv_manege, String.format(getString(R.string.flow_apply_dialog_title), "客服电话拨打"));
            dialog.show();
            CallPhonePermissionHelper.requestCallPermission(OpinionActivity.this, dialog);
        }
    }

    /**
     * Does nothing when no dialog has been created yet or it is already hidden.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Accepts a null dialog. The number comes from tvPhone at the moment of the call, so it is the
     * value set by showHelpManualData if that has already run. The annotation silences the lint
     * check for a call made without a permission check.
     */
    @SuppressLint("MissingPermission")
    void dialPhone(DialogBuilder dialog) {
        if (dialog != null)
            dialog.dismiss();
        String phoneNum = tvPhone.getText().toString();
        LogUtils.e(phoneNum + "=============");
        mPresenter.showCallDialog(this, phoneNum);
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        CustomToast.makeInfoToast(this, message).show();
    }


    /**
     * Left empty: this screen does not use version data.
     */
    @Override
    public void showAppVersion(AppVersion appVersion) {

    }

    @Override
    public void success(Information information) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showHelpManualData(HelpManualData helpManualData) {
        // The help-manual data's id is used as the customer-service number shown and dialled.
        tvPhone.setText(helpManualData.getDataId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base handling runs first, then the helper gets the request code and grant results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CallPhonePermissionHelper.handlePermissionResult(OpinionActivity.this, requestCode, grantResults);
    }
}
