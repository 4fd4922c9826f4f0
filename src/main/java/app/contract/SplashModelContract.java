/*
 * Marker model interface that adds nothing to the framework's IModel.
 */
package app.contract;

import com.jess.arms.mvp.IModel;

public interface SplashModelContract extends IModel {
}
