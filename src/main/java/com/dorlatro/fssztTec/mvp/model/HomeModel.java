/*
 * Loads the partner company list by posting a PartnerCompanyListRequest as UTF-8 JSON through
 * PartnerCompanyApi and returning the Observable for the caller to subscribe to.
 */
package com.dorlatro.fssztTec.mvp.model;

import com.blankj.utilcode.util.GsonUtils;
import com.dorlatro.fssztTec.http.request.PartnerCompanyListRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.PartnerCompanyList;
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import io.reactivex.Observable;

import network.api.PartnerCompanyApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.contract.PartnerCompanyModel;

public class HomeModel extends BaseModel implements PartnerCompanyModel {
    public HomeModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<PartnerCompanyList>> fetchPartnerCompanies(PartnerCompanyListRequest request) {
        // All request fields are sent as GsonUtils serializes them; this method neither checks nor
        // adds any.
        return mRepositoryManager.obtainRetrofitService(PartnerCompanyApi.class).getPartnerCompanyList(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the base teardown; this model keeps no state of its own.
        super.onDestroy();
    }

}
