/*
 * Presenter that fetches the help manual list from the model and shows only its first entry. The
 * request is bound until the view is destroyed, and transport errors go to errorHandler. A
 * successful response with no entries shows a toast, and a non-success response produces nothing.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.HelpManualData;
import com.jess.arms.mvp.BasePresenter;

import java.util.List;

import rx.RxLifecycleUtils;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import app.contract.HelpManualModelContract;
import app.contract.HelpManualView;

public class HelpManualPresenter extends BasePresenter<HelpManualModelContract, HelpManualView> {
    private RxErrorHandler errorHandler;

    public HelpManualPresenter(HelpManualModelContract model, HelpManualView rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * 加载帮助手册
     */
    public void loadHelpManual() {
        mModel.fetchHelpManuals()
                .compose(RxLifecycleUtils.bindUntilDestroy(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<HelpManualData>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<List<HelpManualData>> helpManualDataBaseResponse) {
                        if (helpManualDataBaseResponse.isSuccess()) {
                            // Null and empty lists both take the toast branch. With two or more
                            // entries, only index 0 is shown.
                            if (helpManualDataBaseResponse.getData() != null && helpManualDataBaseResponse.getData().size() > 0) {
                                mRootView.showHelpManual(helpManualDataBaseResponse.getData().get(0));
                            } else {
                                ToastUtils.showShort("获取pdf失败");
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup so the presenter releases the handler.
        this.errorHandler = null;
    }

}
