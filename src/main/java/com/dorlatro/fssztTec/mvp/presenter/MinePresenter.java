/*
 * Loads data for the user's own screen and hands it to the view. loadUserInfo sends the cached
 * user id and passes the returned information to the view's success method. callServiceLine sends
 * the cached company id, turns the returned data into service line entries and opens a bottom
 * dialog that can dial the first entry's phone. Both requests go through RxUtils.applySchedulers
 * bound to the view and report errors to the shared RxErrorHandler. A response that is not
 * successful reaches no view method.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.UserNameRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.jess.arms.mvp.BasePresenter;

import rx.RxUtils;

import dialog.DialogBuilder;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.contract.mine.MineModelContract;
import app.contract.mine.MineView;

public class MinePresenter extends BasePresenter<MineModelContract, MineView> {
    private RxErrorHandler errorHandler;

    public MinePresenter(MineModelContract model, MineView rootView,RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * The user id is read from the cache when the request is built, so it is whoever is signed in
     * at call time.
     */
    public void loadUserInfo() {
        UserNameRequest request = new UserNameRequest( AppCacheHelper.getUserId());
        mModel.getUserInfo( request)
                .compose(RxUtils.applySchedulers( mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Information>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<Information> response) {
                        if (response.isSuccess()) {
                            mRootView.success( response.getData());
                        }
                    }
                });
    }

    /**
     * A dialog then offers to dial the first service line. The context must still be able to host
     * a dialog when the response arrives.
     */
    public void callServiceLine( Context context) {
        CompanyIdRequest request = new CompanyIdRequest( AppCacheHelper.getCompanyId());
        mModel.getCompanyLine( request)
                .compose(RxUtils.applySchedulers( mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        if (response.isSuccess()) {
                            // The response is untyped, so its data is serialized back to JSON and
                            // parsed as an array of service line entries. Only index 0 is read, so
                            // the data must hold at least one entry. For example, a two-entry list
                            // dials the first entry's phone.
                            showServiceLineDialog( context, GsonUtils.fromJson(GsonUtils.toJson(response.getData()), CompanyDetails.ServiceLineListDTO[].class)[0].getLinePhone());
                        }
                    }
                });
    }

    /**
     * Full-width dialog anchored to the bottom of the screen. Cancel only closes it; confirm
     * closes it and then dials phone.
     */
    private void showServiceLineDialog( final Context context, String phone) {
        DialogBuilder.create( context, R.layout.dialog_forget)
                .setWidthScale(1.0)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        dialog.dismiss();
                    }
                }, R.id.dialog_cancel)
                .setOnClickListener( new DialogBuilder.DialogButtonListener() {
                    // PhoneUtils.call dials directly, which needs the call phone permission. The
                    // lint check for it is suppressed here, so the permission must already be
                    // granted when confirm is pressed.
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(View v, DialogBuilder dialog) {
                        dialog.dismiss();
                        PhoneUtils.call( phone);
                    }
                }, R.id.dialog_confirm)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is cleared after the base teardown. Subscribers built after this would get
        // no handler, so no request may start once the presenter is destroyed.
        this.errorHandler = null;
    }
}
