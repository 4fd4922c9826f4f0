/*
 * Stores the SplashView given at construction and returns a SplashModel unchanged as
 * SplashModelContract for SplashModuleFactory.
 */
package app.di2;

import app.contract.SplashView;
import app.contract.SplashModelContract;
import com.dorlatro.fssztTec.mvp.model.SplashModel;

public class SplashModule {
    private SplashView view;

    public SplashModule(SplashView view) {
        this.view = view;
    }

    SplashView getView() {
        return view;
    }

    SplashModelContract provideSplash(SplashModel splashModel) {
        return splashModel;
    }
}
