package view;

import com.jess.arms.mvp.IView;

/**
 * The view side of a list screen: loading state and messages, as IView offers them. The list's
 * own refresh indicator shows the loading unless a screen overrides showLoading / hideLoading.
 */
public interface LoadingView extends IView {
}
