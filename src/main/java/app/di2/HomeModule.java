/*
 * Stores the HomeView given at construction and returns a HomeModel unchanged as
 * PartnerCompanyModel for HomeModuleFactory.
 */
package app.di2;

import app.contract.PartnerCompanyModel;
import app.contract.HomeView;
import com.dorlatro.fssztTec.mvp.model.HomeModel;

public class HomeModule {
    private HomeView view;

    public HomeModule(HomeView view) {
        this.view = view;
    }

    HomeView getView() {
        return view;
    }

    PartnerCompanyModel provideHome(HomeModel homeModel) {
        return homeModel;
    }
}
