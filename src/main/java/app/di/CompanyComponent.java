package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.company.CompanyActivity;

/**
 * Injects the company screen's presenter.
 */
public interface CompanyComponent {
    void inject(CompanyActivity companyActivity);
}
