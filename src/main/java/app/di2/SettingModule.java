/*
 * Keeps the CompanyInfoView given at construction and returns a SettingModel unchanged as
 * CompanyInfoModel for SettingModuleFactory.
 */
package app.di2;

import app.contract.CompanyInfoModel;
import app.contract.CompanyInfoView;
import com.dorlatro.fssztTec.mvp.model.SettingModel;

public class SettingModule {
    private CompanyInfoView view;

    public SettingModule(CompanyInfoView view) {
        this.view = view;
    }

    CompanyInfoView getView() {
        return view;
    }

    CompanyInfoModel provideSetting(SettingModel settingModel) {
        return settingModel;
    }
}
