// Stand-in for the MVPArms framework's BasePresenter: holds the model and the view, and lets go of
// both when the screen is destroyed.
package com.jess.arms.mvp;

public class BasePresenter<M, V> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    public BasePresenter() {
    }

    @Override
    public void onDestroy() {
        if (mModel instanceof IModel) {
            ((IModel) mModel).onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
