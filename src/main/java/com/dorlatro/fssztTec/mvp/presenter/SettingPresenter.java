/*
 * Drives a settings screen. It loads company details, user information and ID card data into the
 * view, and runs dialogs for company information, channel code binding, sign-out and cache
 * clearing. Channel binding takes two requests in order: the typed code is checked first, and only
 * a successful check leads to the bind request, which closes the dialog on success. Sign-out fires
 * the logout request on background schedulers, then clears cached user and company data and opens
 * the login screen. The load and channel requests use RxUtils.applySchedulers bound to the view
 * and report errors to the shared RxErrorHandler.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.http.request.ChannelRequest;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.UserNameRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.dorlatro.fssztTec.mvp.model.entity.IDCard;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.LoginActivity;
import com.jess.arms.mvp.BasePresenter;

import navigation.ActivityNavigator;

import rx.RxUtils;

import dialog.DialogBuilder;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.contract.CompanyInfoModel;
import app.contract.CompanyInfoView;

import bus.EventBusHolder;

import event.ActionEvent;

import app.ui.util.StatusBarUtils;

public class SettingPresenter extends BasePresenter<CompanyInfoModel, CompanyInfoView> {
    /**
     * Shared by every subscriber in this presenter and cleared in onDestroy.
     */
    private RxErrorHandler errorHandler;

    public SettingPresenter(CompanyInfoModel model, CompanyInfoView rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * The response body is never read, so only errors have an effect, through the error handler.
     */
    public void logoutRequest() {
        mModel.logout()
                .compose(RxUtils.applyBackgroundSchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                    }
                });
    }

    /*
        展示公司资料
     */
    public void showCompanyInfoDialog( final Context context) {
        final DialogBuilder dialog = DialogBuilder.create( context, R.layout.dialog_company_info)
                .setWidthScale(0.8)
                .setGravity(Gravity.CENTER)
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        dialog.dismiss();
                    }
                }, R.id.dialog_cancel)
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        dialog.dismiss();
                        // Confirm first closes the dialog, then opens WebActivity with a fixed
                        // form address as the url extra.
                        ActivityNavigator.startActivity( new Intent( context, WebActivity.class).putExtra("url", "https://portal.example/companyInfoForm"));
                    }
                }, R.id.dialog_confirm);
        dialog.show();
    }

    public void loadCompanyDetails() {
        CompanyIdRequest request = new CompanyIdRequest( AppCacheHelper.getCompanyId());
        mModel.fetchCompanyDetails( request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<CompanyDetails>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<CompanyDetails> response) {
                        if (response.isSuccess()) {
                            mRootView.showCompanyDetails(response.getData());
                        }
                    }
                });

    }

    /**
     * The user id is read from the cache at call time, and a successful result goes to
     * showUserInfo.
     */
    public void loadUserInfo() {
        UserNameRequest request = new UserNameRequest( AppCacheHelper.getUserId());
        mModel.fetchUserInfo( request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Information>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Information> response) {
                        if (response.isSuccess()) {
                            mRootView.showUserInfo(response.getData());
                        }
                    }
                });
    }


    public void loadIdCard( ) {
        // Without a cached company id, no request is sent and the view is not called. Otherwise
        // the id is passed as a plain string rather than a request object.
        if (TextUtils.isEmpty( AppCacheHelper.getCompanyId())) {
            return;
        }
        mModel.fetchIdCard(AppCacheHelper.getCompanyId())
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<IDCard>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<IDCard> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.showIdCard( baseResponse.getData());
                        }
                    }
                });
    }

    /*
        绑定渠道
     */
    private void bindChannelCode(final String channelCode, final DialogBuilder dialog) {
        ChannelRequest request = new ChannelRequest( AppCacheHelper.getCompanyId(), channelCode, "1");
        mModel.updateChannel( request)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            ToastUtils.showShort("渠道码绑定成功");
                            // The dialog closes only after a successful bind. After a failure it
                            // stays open with the typed code, ready for another try.
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * An empty code shows a toast and sends nothing. The code must pass checkChannelCode before
     * binding is attempted.
     */
    private void submitInviteCode(final String inviteCode, final DialogBuilder dialog) {
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.showShort("请输入渠道邀请码");
            return;
        }
        // Only a successful check reaches bindChannelCode, so a rejected code leaves the dialog
        // open and nothing is bound.
        mModel.checkChannelCode( inviteCode)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            bindChannelCode( inviteCode, dialog);
                        }
                    }
                });
    }

    /*
        渠道码弹框
     */
    public void showChannelCodeDialog(final Context context, CompanyDetails companyBean) {
        // companyBean must not be null, because its version code is read before the dialog is
        // shown.
        final DialogBuilder dialog = DialogBuilder.create( context, R.layout.dialog_channel)
                .setWidthScale(0.8)
                .setGravity(Gravity.CENTER);
        final EditText codeInput = (EditText) dialog.getView(R.id.dialog_no_edit);
        TextView confirmView = (TextView) dialog.getView(R.id.text_confirm);
        // If the company already has a version code, it is filled in and both the input and
        // confirm are disabled, so no new code can be submitted. Without one, the field starts
        // empty and editable.
        if (!TextUtils.isEmpty(companyBean.getVersionCode())) {
            codeInput.setText( companyBean.getVersionCode());
            codeInput.setEnabled(false);
            confirmView.setEnabled(false);
            confirmView.setBackgroundResource( R.drawable.btn_unable_bg);
        }
        dialog.setOnClickListener( new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View v, DialogBuilder dialog) {
                dialog.dismiss();
            }
        }, R.id.img_dismiss)
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        // The code is trimmed before it is submitted, so "  AB12 " is sent as
                        // "AB12". Input made only of spaces becomes empty and triggers the toast
                        // in submitInviteCode.
                        String channelCode = codeInput.getText().toString().trim();
                        submitInviteCode( channelCode, dialog);
                    }
                }, R.id.text_confirm)
                .show();
    }

    /*
        退出登录
     */
    public void showLogoutDialog(final Context context) {
        DialogBuilder.create( context, R.layout.dialog_cancel)
                .setWidthScale(0.8)
                .setGravity(Gravity.CENTER)
                .setText(R.id.dialog_title, "退出登录？")
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        dialog.dismiss();
                    }
                }, R.id.dialog_cancel)
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        // The logout request starts before any local data is cleared, but its
                        // result is not awaited, so the local sign-out below goes ahead even if
                        // the request fails.
                        logoutRequest();
                        dialog.dismiss();
                        StatusBarUtils.reset( context);
                        // A quit ActionEvent is posted to the default event bus so its subscribers
                        // learn of the sign-out.
                        EventBusHolder.getDefault().post( new ActionEvent("quit"));
                        // The cached user, the cache entry keyed by the cached mobile value and
                        // the company data are all removed before the login screen starts.
                        AppCacheHelper.clearUser();
                        AppCacheHelper.removeCacheValue( AppCacheHelper.getMobile());
                        AppCacheHelper.clearCompany();
                        ActivityNavigator.startActivity( new Intent( context, LoginActivity.class));
                        // This screen closes itself only after the login screen has been started.
                        mRootView.killMyself();
                    }
                }, R.id.dialog_confirm)
                .show();
    }

    /*
        清除缓存
     */
    public void showClearCacheDialog(Context context) {
        DialogBuilder.create( context, R.layout.dialog_cancel)
                .setWidthScale(0.8)
                .setGravity(Gravity.CENTER)
                .setText(R.id.dialog_title, "是否清除缓存")
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        dialog.dismiss();
                    }
                }, R.id.dialog_cancel)
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        dialog.dismiss();
                        // Clears the app's internal cache directory, and the success message
                        // follows straight after the call.
                        CleanUtils.cleanInternalCache();
                        mRootView.showMessage("清除缓存成功");
                    }
                }, R.id.dialog_confirm)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is cleared after the base teardown, so no load, check or bind may start once
        // the presenter is destroyed.
        this.errorHandler = null;
    }
}
