/*
 * Returns the CompanyDetailsView stored in CompanyModule on every get(); every caller sees the one
 * view the module was constructed with.
 */
package app.di2;

import app.contract.CompanyDetailsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyViewFactory implements Factory<CompanyDetailsView> {
    private final CompanyModule module;

    public CompanyViewFactory(CompanyModule module) {
        this.module = module;
    }

    public static CompanyViewFactory create(CompanyModule module) {
        return new CompanyViewFactory(module);
    }

    /**
     * A module built with a null view makes this throw NullPointerException, because getView
     * returns the field unchecked.
     */
    public static CompanyDetailsView proxyProvideCompanyView(CompanyModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CompanyDetailsView get() {
        return proxyProvideCompanyView(module);
    }
}
