/*
 * Fetches channel lists from UserApi, either filtered by a channel code or the full history, each
 * as a BaseResponse holding a List of Channel.
 */
package com.dorlatro.fssztTec.mvp.model;

import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Channel;
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import io.reactivex.Observable;

import java.util.List;

import network.api.UserApi;

import app.contract.ChannelModelContract;

public class ChannelModel extends BaseModel implements ChannelModelContract {
    public ChannelModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 按渠道码获取渠道
     *
     * @param code 渠道码筛选条件
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<List<Channel>>> fetchChannels(String code) {
        // The code is passed as a plain argument, not a JSON body, and is not checked for null or
        // empty here.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getSearchCodeConfig(code);
    }


    /***
     * 获取所有渠道
     * @return 返回值
     */
    @Override
    public Observable<BaseResponse<List<Channel>>> fetchAllChannels() {
        // Takes no filter; fetchChannels is the code-filtered variant.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).getSearchCodeHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
