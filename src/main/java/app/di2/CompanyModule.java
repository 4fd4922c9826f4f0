/*
 * Holds the CompanyDetailsView given at construction and returns a CompanyModel unchanged as
 * CompanyDetailsModel for CompanyModuleFactory.
 */
package app.di2;

import app.contract.CompanyDetailsModel;
import app.contract.CompanyDetailsView;
import com.dorlatro.fssztTec.mvp.model.CompanyModel;

public class CompanyModule {
    private CompanyDetailsView view;

    public CompanyModule(CompanyDetailsView view) {
        this.view = view;
    }

    CompanyDetailsView getView() {
        return view;
    }

    CompanyDetailsModel provideCompany(CompanyModel companyModel) {
        return companyModel;
    }

}
