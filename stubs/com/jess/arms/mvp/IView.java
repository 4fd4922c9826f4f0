// Stand-in for the MVPArms framework's IView: what every screen offers its presenter; a screen that
// shows no loading state or message keeps the defaults, which do nothing.
package com.jess.arms.mvp;

public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
    }

    default void killMyself() {
    }
}
