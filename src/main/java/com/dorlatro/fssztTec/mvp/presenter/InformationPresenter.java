/*
 * Drives a user-settings style screen by sending feedback, account, help, profile, version and
 * logout requests through the model and by building confirmation dialogs. Every request follows
 * the same path: the model's stream is bound to the view's lifecycle, then handled by a subscriber
 * that uses the shared error handler and passes data to the view only when the response reports
 * success. That handler is cleared in onDestroy, so requests should be started only while the
 * presenter is alive. A version check can lead to the update dialog, whose button hands the chosen
 * version back to the view.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.http.request.FeedBackRequest;
import com.dorlatro.fssztTec.http.request.UserNameRequest;
import com.dorlatro.fssztTec.http.request.VersionRequest;
import com.dorlatro.fssztTec.mvp.model.entity.AccountInfo;
import com.dorlatro.fssztTec.mvp.model.entity.AppVersion;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.HelpManualData;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.LoginActivity;
import com.jess.arms.mvp.BasePresenter;

import app.contract.AppInfoModel;
import app.contract.AppInfoView;
import app.ui.util.CacheCleaner;
import app.ui.util.StatusBarUtils;

import navigation.ActivityNavigator;

import java.io.File;
import java.util.List;

import rx.RxLifecycleUtils;

import dialog.DialogBuilder;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import event.ActionEvent;

import bus.EventBusHolder;

public class InformationPresenter extends BasePresenter<AppInfoModel, AppInfoView> {

    /**
     * Error handler given to every subscriber this presenter creates; it is set once in the
     * constructor and nulled on destroy.
     */
    private RxErrorHandler errorHandler;

    public InformationPresenter(AppInfoModel model, AppInfoView rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(String message) {
        // The request pairs the cached company id with the text; on success the view shows the
        // server's message and then closes itself, while a non-success response causes no view
        // call.
        FeedBackRequest request = new FeedBackRequest(AppCacheHelper.getCompanyId(), message);
        // Binding to the view's lifecycle ends the subscription along with the view, so a late
        // response does not reach a view that has been torn down.
        mModel.submitFeedback(request).compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if(response.isSuccess()) {
                            mRootView.showMessage(response.getMsg());
                            mRootView.killMyself();
                        }
                    }
                });
    }

    /**
     * 帐户信息统计
     */
    public void loadAccountInfo() {
        // The cached user id is passed for both arguments, and only a successful response's data
        // reaches the view.
        mModel.fetchAccountInfo(AppCacheHelper.getUserId(), AppCacheHelper.getUserId())
                .compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AccountInfo>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<AccountInfo> response) {
                        if(response.isSuccess()) {
                            mRootView.showAccountInfo(response.getData());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base teardown runs first, then the handler reference is dropped.
        this.errorHandler = null;
    }

    /**
     * 获取帮助手册
     */
    public void loadHelpManual() {
        mModel.fetchHelpList().compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<HelpManualData>>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<HelpManualData>> response) {
                        // Only the first manual in the list is shown; an empty list produces no
                        // view call.
                        if(response.isSuccess() && !response.getData().isEmpty()) {
                            mRootView.showHelpManualData(response.getData().get(0));
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        UserNameRequest request = new UserNameRequest(AppCacheHelper.getUserId());
        mModel.fetchUserInformation(request).compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Information>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Information> response) {
                        // There are no braces here, so only the success call depends on the check.
                        if(response.isSuccess())
                            mRootView.success(response.getData());
                    }
                });
    }

    /**
     * 检查新版本
     */
    public void checkVersion(Context context) {
        // The request is built from two fixed string literals rather than values read at runtime.
        VersionRequest request = new VersionRequest("2.1.21", "1");
        mModel.fetchAppVersions(request).compose(RxLifecycleUtils.bindLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<AppVersion>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<AppVersion>> response) {
                        if(response.isSuccess()) {
                            // There are three outcomes on success: null data shows an up-to-date
                            // message, a non-empty list opens the update dialog for its first
                            // entry, and an empty list shows nothing. A non-success response shows
                            // nothing.
                            if (response.getData() == null)
                                mRootView.showMessage("当前已最新版本");
                            else if(response.getData().size() > 0) {
                                AppVersion appVersion = response.getData().get(0);
                                showUpdateDialog(appVersion, context);
                            }
                        }
                    }
                });
    }

    /**
     * 发起请求，不处理返回结果
     */
    public void requestLogout() {

        // Unlike the other requests, this one uses the on-stop variant of the lifecycle binding.
        // Its onNext is empty, so only errors reach the handler.
        mModel.logout().compose(RxLifecycleUtils.bindLifecycleOnStop(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {

                    }
                });
    }

    /**
     * 展示拨打电话提示
     */
    public void showCallDialog(Context context, String phone) {
         // The dialog is full-width and anchored to the bottom, with the number shown in its
         // message view.
         DialogBuilder builder = DialogBuilder.create(context, R.layout.dialog_call)
                .setWidthRatio(1.0).setMessage(R.id.text_message, "呼叫  " + phone).setGravity(Gravity.BOTTOM);
         // The confirm button only dismisses the dialog; the listener attached to the message text
         // is the one that places the call.
         builder.setButton(new DialogBuilder.DialogButtonListener() {
             @Override
             public void onClick(View view, DialogBuilder dialogBuilder) {

                 builder.dismiss();
             }
         }, R.id.btn_confirm).setButton(new DialogBuilder.DialogButtonListener() {
             // The lint permission check is suppressed, so the call permission must already be
             // granted before the message text is tapped.
             @SuppressLint("MissingPermission")
             @Override
             public void onClick(View view, DialogBuilder dialogBuilder) {

                 dialogBuilder.dismiss();
                 PhoneUtils.call(phone);
             }
         },R.id.text_message).show();

    }

    /**
     * 展示企业信息参考提示
     */
    public void showCompanyInfoDialog(Context context) {

        // Cancel only closes the dialog, while confirm closes it and opens the web screen with a
        // form page passed under the "url" extra.
        DialogBuilder builder = DialogBuilder.create(context, R.layout.dialog_company_info)
                .setWidthRatio(0.8).setGravity(Gravity.CENTER);
        builder.setButton(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View view, DialogBuilder dialogBuilder) {

                        builder.dismiss();
                    }
                }, R.id.btn_cancel).setButton(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View view, DialogBuilder dialogBuilder) {

                        dialogBuilder.dismiss();;
                        // The web screen is started through the app's navigator rather than
                        // through the context.
                        navigation.ActivityNavigator.start(new Intent(context, WebActivity.class).putExtra("url", "https://app.example/companyInfoForm"));
                    }
                },R.id.btn_confirm).show();
    }

    /**
     * 展示缓存清理对话框
     */
    public void showClearCacheDialog(Context context) {

        // The dialog is centred at 80% width; cancel dismisses, and confirm runs the clean-up and
        // then reports success to the view.
        DialogBuilder builder = DialogBuilder.create(context, R.layout.dialog_normal)
                .setWidthRatio(0.8).setGravity(Gravity.CENTER);
        builder.setMessage(R.id.text_message, "是否清除缓存")
                .setButton(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View view, DialogBuilder dialogBuilder) {

                        builder.dismiss();
                    }
                }, R.id.btn_cancel).setButton(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View view, DialogBuilder dialogBuilder) {

                dialogBuilder.dismiss();
                // The external "cache" directory is removed first, then the app-wide cleaner and
                // the internal cache cleaner run, and only after all three is the success message
                // shown.
                final File appDir = context.getExternalFilesDir("cache");
                if (appDir.exists()) {
                    appDir.delete();
                }
                CacheCleaner.clean(context);
                CleanUtils.cleanInternalCache();
                mRootView.showMessage("清除缓存成功");
            }
        },R.id.btn_confirm).show();
    }

    /**
     * 展示注销对话框
     */
    public void showLogoutDialog(Context context) {
        // The dialog asks the user to confirm leaving; cancel only dismisses it.
        DialogBuilder builder = DialogBuilder.create(context, R.layout.dialog_normal)
                .setWidthRatio(0.8).setGravity(Gravity.CENTER);
        builder.setMessage(R.id.text_message, "退出登录？")
                .setButton(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View view, DialogBuilder dialogBuilder) {

                        builder.dismiss();
                    }
                }, R.id.btn_cancel).setButton(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View view, DialogBuilder dialogBuilder) {
                // Logout order: the server request is started, the status bar is reset, a "quit"
                // event is posted for other subscribers, the cached user is cleared, the login
                // screen is opened and this view is finished.
                requestLogout();
                dialogBuilder.dismiss();
                StatusBarUtils.resetStatusBar(context);
                EventBusHolder.getInstance().post(new ActionEvent("quit"));
                AppCacheHelper.clearUser();
                navigation.ActivityNavigator.start(new Intent(context, LoginActivity.class));
                mRootView.killMyself();
            }
        },R.id.btn_confirm).show();
    }

    /**
     * 打开icp备案链接
     */
    public void showIcpRecordDialog(Context context) {

        // The message shows the record-query link, and confirm opens that same link in a browser
        // through an implicit view intent.
        DialogBuilder builder = DialogBuilder.create(context, R.layout.dialog_normal)
                .setWidthRatio(0.8).setGravity(Gravity.CENTER);
        builder.setMessage(R.id.text_message, "即将使用浏览器打开以下链接\nhttps://beian.miit.gov.cn/#/Integrated/recordQuery")
                .setButton(new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View view, DialogBuilder dialogBuilder) {

                        builder.dismiss();
                    }
                }, R.id.btn_cancel).setButton(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View view, DialogBuilder dialogBuilder) {

                dialogBuilder.dismiss();
                Uri uri = Uri.parse("https://beian.miit.gov.cn/#/Integrated/recordQuery");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        },R.id.btn_confirm).show();
    }

    /**
     * Builds the update dialog from the version entry returned by checkVersion and gives the entry
     * back to the view once the user acknowledges it.
     */
    private void showUpdateDialog(AppVersion appVersion, Context context) {

        DialogBuilder builder = DialogBuilder.create(context,R.layout.layout_update_dialog).setWidthRatio(0.8)
                .setGravity(Gravity.CENTER);
        // Disabling both outside-touch and back cancellation leaves the tv_know button as the only
        // way to close the dialog.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        TextView title = builder.findViewById(R.id.tv_title);
        TextView message = builder.findViewById(R.id.tv_message);
        TextView version = builder.findViewById(R.id.tv_version);
        ImageView topBg = builder.findViewById(R.id.iv_bg);
        title.setText(appVersion.getReleaseTitle());
        message.setText(appVersion.getReleaseContent());
        version.setText("v" + appVersion.getAppVersion());
        // The header image is decoded from resources, its corners are rounded with radius 16, and
        // it is set as the image view's background.
        Bitmap unRound = BitmapFactory.decodeResource(context.getResources(), R.mipmap.top_bg);
        Bitmap round = StatusBarUtils.roundCorners(unRound,16);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), round);
        topBg.setBackgroundDrawable(bitmapDrawable);
        builder.setButton(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View view, DialogBuilder dialogBuilder) {

                dialogBuilder.dismiss();
                // The dialog is dismissed before the view receives the version, so the view acts
                // on it only after the dialog has closed.
                mRootView.showAppVersion(appVersion);
            }
        }, R.id.tv_know).show();
    }
}
