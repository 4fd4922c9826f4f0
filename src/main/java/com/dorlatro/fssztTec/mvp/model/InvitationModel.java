package com.dorlatro.fssztTec.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import app.contract.InvitationModelContract;

/**
 * This model has no calls of its own. It satisfies InvitationModelContract and the base lifecycle.
 */
public class InvitationModel extends BaseModel implements InvitationModelContract {
    public InvitationModel(RepositoryManager repositoryManager, Gson mGson, Application mApplication) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
