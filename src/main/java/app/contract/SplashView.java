/*
 * Marker view interface that adds nothing to the framework's IView.
 */
package app.contract;

import com.jess.arms.mvp.IView;

public interface SplashView extends IView {
}
