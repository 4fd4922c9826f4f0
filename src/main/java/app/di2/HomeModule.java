package app.di2;

import app.contract.PartnerCompanyModel;
import app.contract.ToggleView;
import com.dorlatro.fssztTec.mvp.model.HomeModel;

public class HomeModule {
    private ToggleView view;

    /**
     * The view must be non-null, or HomeViewFactory.get() throws.
     */
    public HomeModule(ToggleView view) {
        this.view = view;
    }

    ToggleView getView() {
        return view;
    }

    /**
     * Returns the argument itself, typed as the contract.
     */
    PartnerCompanyModel provideHome(HomeModel homeModel) {
        return homeModel;
    }
}
