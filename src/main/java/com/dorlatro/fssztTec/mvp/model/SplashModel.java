/*
 * Gives the splash contract a model that adds no calls of its own; it passes the repository
 * manager to the base class and defers onDestroy to it.
 */
package com.dorlatro.fssztTec.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import app.contract.SplashModelContract;

public class SplashModel extends BaseModel implements SplashModelContract {

    public SplashModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
    }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

}
