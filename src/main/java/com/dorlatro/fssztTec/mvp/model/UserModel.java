/*
 * Sends a crash log through UserApi.uploadFrontLog and returns the Observable for the caller to
 * subscribe to.
 */
package com.dorlatro.fssztTec.mvp.model;

import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import network.api.UserApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.contract.UserModelContract;

public class UserModel extends BaseModel implements UserModelContract {

    public UserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> uploadCrashLog(String param) {
        // The param string is sent as the body exactly as given, with no Gson step, so it should
        // already be JSON text to match the declared content type.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).uploadFrontLog(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
