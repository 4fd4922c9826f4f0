package app.di2;

import app.contract.EmptyUserView;
import app.contract.ServiceMarker;
import com.dorlatro.fssztTec.mvp.model.SplashModel;

public class SplashModule {
    private EmptyUserView view;

    /**
     * The view must be non-null, or a factory reading getView() throws.
     */
    public SplashModule(EmptyUserView view) {
        this.view = view;
    }

    EmptyUserView getView() {
        return view;
    }

    /**
     * Returns the argument itself, typed as the contract.
     */
    ServiceMarker provideSplash(SplashModel informationModel) {
        return informationModel;
    }
}
