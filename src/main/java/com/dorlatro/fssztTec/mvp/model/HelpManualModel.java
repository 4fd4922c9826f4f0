/*
 * Fetches help manual entries from UserApi's dictionary endpoint with the fixed key "fileCZSC" and
 * returns them as a list of HelpManualData.
 */
package com.dorlatro.fssztTec.mvp.model;

import android.app.Application;

import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.HelpManualData;
import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import network.api.UserApi;

import app.contract.HelpManualModelContract;

public class HelpManualModel extends BaseModel implements HelpManualModelContract {
    public HelpManualModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<List<HelpManualData>>> fetchHelpManuals() {
        // InformationModel.fetchHelpList calls this same endpoint with a different key, so
        // changing the key here affects only this list.
        return mRepositoryManager
                .obtainRetrofitService(UserApi.class)
                .getDictData("fileCZSC");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
