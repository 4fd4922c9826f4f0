/*
 * Returns the CompanyInfoView held by SettingModule on every get(), so all callers share the view
 * the module was built with.
 */
package app.di2;

import app.contract.CompanyInfoView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingViewFactory implements Factory<CompanyInfoView> {
    private final SettingModule module;

    public SettingViewFactory(SettingModule module) {
        this.module = module;
    }

    public static SettingViewFactory create(SettingModule module) {
        return new SettingViewFactory(module);
    }

    /**
     * getView returns the field unchecked, so a module created with a null view makes this throw
     * NullPointerException.
     */
    public static CompanyInfoView proxyProvideSettingView(SettingModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CompanyInfoView get() {
        return proxyProvideSettingView(module);
    }
}
