/*
 * Presenter for the home screen. It asks the model for partner companies using the id from the
 * cached user, and reports to the view whether that list has any entries. It also builds a notice
 * dialog whose two buttons both set the cached expiration-warning flag, and the confirm button
 * also opens a form page in WebActivity. The request is bound to the view's lifecycle and uses
 * errorHandler for transport errors.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.http.request.PartnerCompanyListRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.PartnerCompanyList;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.jess.arms.mvp.BasePresenter;

import navigation.ActivityNavigator;

import rx.RxLifecycleUtils;

import dialog.DialogBuilder;

import com.dorlatro.fssztTec.R;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.contract.PartnerCompanyModel;
import app.contract.HomeView;

public class HomePresenter extends BasePresenter<PartnerCompanyModel, HomeView> {
    private RxErrorHandler errorHandler;

    public HomePresenter(PartnerCompanyModel model, HomeView rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * 加载合作公司列表
     */
    public void loadPartnerCompanyList() {
        LogUtils.e("============执行了getPartnerCompanyList=========");
        // The partner company id is read from the cached user, so a user must be cached before
        // this call.
        PartnerCompanyListRequest request = new PartnerCompanyListRequest(AppCacheHelper.getUser().getPartnerCompanyId());

        mModel.fetchPartnerCompanies(request)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<PartnerCompanyList>>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse<PartnerCompanyList> partnerCompanyListBaseResponse) {
                        LogUtils.e(partnerCompanyListBaseResponse.toString());
                        if (partnerCompanyListBaseResponse.isSuccess()) {
                            // A non-empty companyList reports true, and an empty one reports
                            // false. A non-success response sends nothing.
                            if (partnerCompanyListBaseResponse.getData().getCompanyList().size() > 0) {
                                mRootView.onLoadingChanged(true);
                            } else {
                                mRootView.onLoadingChanged(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only delegates to the default handling through errorHandler.
                        super.onError(t);
                    }
                });
    }

    /**
     * 显示公告弹窗
     *
     * @param context context
     * @param content content
     */
    public void showNoticeDialog(final Context context, String content) {
        // Built from the notice layout at 80% of the width and centred.
        final DialogBuilder builder = DialogBuilder.create(context, R.layout.dialog_notice).setWidthRatio(0.8).setGravity(Gravity.CENTER);
        Window window = builder.getWindow();
        if (window != null) {
            // A transparent background, wrap-content size and zero dim leave only the layout's own
            // drawing visible, with no darkened backdrop.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.0f);
        }
        builder.setText(R.id.remind_tv, content);
        // Taps outside do not close it, so a button has to be chosen.
        builder.setCanceledOnTouchOutside(false);

        // Cancel sets the flag before dismissing, just as confirm does, so the notice counts as
        // handled either way.
        builder.setButton((view, dialog) -> {
            //不再提醒
            AppCacheHelper.setExpirationWarnLog(true);
            builder.dismiss();
        }, R.id.cancel_btn)
                .setButton((view, dialog) -> {
                    AppCacheHelper.setExpirationWarnLog(true);
                    dialog.dismiss();
                    // The page address goes to WebActivity under the "url" extra.
                    Intent intent = new Intent(context, WebActivity.class).putExtra("url", "https://forms.example/companyInfoForm");
                    ActivityNavigator.navigate(intent);
                }, R.id.sure_btn)
                .show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup so the presenter releases the handler.
        this.errorHandler = null;
    }
}
