package view;

import com.jess.arms.mvp.IView;

/**
 * The view side of a list screen. The list's own refresh indicator shows the loading, so
 * showing, hiding and closing do nothing unless a screen overrides them.
 */
public interface LoadingView extends IView {

    @Override
    default void showLoading() {
    }

    @Override
    default void hideLoading() {
    }

    @Override
    default void killMyself() {
    }
}
