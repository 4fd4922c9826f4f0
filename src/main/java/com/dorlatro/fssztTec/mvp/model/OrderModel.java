/*
 * Keeps only the base lifecycle; its protected constructor hands null to the base as the
 * repository manager.
 */
package com.dorlatro.fssztTec.mvp.model;

import com.jess.arms.mvp.BaseModel;

public class OrderModel extends BaseModel {
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected OrderModel() {
        super(null);
    }
}
