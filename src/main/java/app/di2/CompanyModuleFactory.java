/*
 * Supplies CompanyDetailsModel on each get() by fetching a CompanyModel from modelProvider and
 * passing it through CompanyModule.provideCompany, which returns the same object under the
 * contract type.
 */
package app.di2;

import app.contract.CompanyDetailsModel;
import com.dorlatro.fssztTec.mvp.model.CompanyModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CompanyModuleFactory implements Factory<CompanyDetailsModel> {
    private final CompanyModule module;
    private final Provider<CompanyModel> modelProvider;

    public CompanyModuleFactory(CompanyModule module, Provider<CompanyModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static CompanyModuleFactory create(CompanyModule module, Provider<CompanyModel> modelProvider) {
        return new CompanyModuleFactory(module, modelProvider);
    }

    /**
     * provideCompany returns its argument, so the NullPointerException here is raised only when
     * companyModel is null.
     */
    public static CompanyDetailsModel proxyProvideCompany(CompanyModule module, CompanyModel companyModel) {
        return Preconditions.checkNotNull(
                module.provideCompany(companyModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CompanyDetailsModel get() {
        // Called again on every get(), so reuse of the model is decided by modelProvider.
        return proxyProvideCompany(module, modelProvider.get());
    }
}
