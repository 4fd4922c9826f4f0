package com.dorlatro.fssztTec.mvp.model;

import com.jess.arms.mvp.BaseModel;

/**
 * The base class holds no repository manager here, so no method of this model may call
 * obtainRetrofitService.
 */
public class ShopModel extends BaseModel {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // This model works without a repository manager
    protected ShopModel() {
        super(null);
    }
}
