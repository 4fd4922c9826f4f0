/*
 * Keeps the AppInfoView given at construction and returns an InformationModel unchanged as
 * AppInfoModel for InformationModuleFactory.
 */
package app.di2;

import app.contract.AppInfoModel;
import app.contract.AppInfoView;
import com.dorlatro.fssztTec.mvp.model.InformationModel;

public class InformationModule {
    private AppInfoView view;

    public InformationModule(AppInfoView view) {
        this.view = view;
    }

    AppInfoView getView() {
        return view;
    }

    AppInfoModel provideInformation(InformationModel informationModel) {
        return informationModel;
    }
}
