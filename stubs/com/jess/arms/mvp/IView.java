// Stand-in for the MVPArms framework's IView: what every screen offers its presenter.
package com.jess.arms.mvp;

public interface IView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void killMyself();
}
