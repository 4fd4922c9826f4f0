/*
 * Home screen view whose only extra callback, a change in the loading flag, is optional.
 */
package app.contract;

import com.jess.arms.mvp.IView;

public interface HomeView extends IView {
    default void onLoadingChanged(boolean isLoading) {
        // Do nothing
    }
}
