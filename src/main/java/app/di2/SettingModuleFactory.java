/*
 * Supplies CompanyInfoModel on each get() by fetching a SettingModel from modelProvider and
 * passing it through SettingModule.provideSetting, which returns the same object under the
 * contract type.
 */
package app.di2;

import app.contract.CompanyInfoModel;
import com.dorlatro.fssztTec.mvp.model.SettingModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingModuleFactory implements Factory<CompanyInfoModel> {
    private final SettingModule module;
    private final Provider<SettingModel> modelProvider;

    public SettingModuleFactory(SettingModule module, Provider<SettingModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static SettingModuleFactory create(SettingModule module, Provider<SettingModel> modelProvider) {
        return new SettingModuleFactory(module, modelProvider);
    }

    /**
     * provideSetting returns settingModel itself, so the check throws NullPointerException only
     * when settingModel is null.
     */
    public static CompanyInfoModel proxyProvideSetting(SettingModule module, SettingModel settingModel) {
        return Preconditions.checkNotNull(
                module.provideSetting(settingModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CompanyInfoModel get() {
        // modelProvider is asked on every call, so it decides whether models are shared.
        return proxyProvideSetting(module, modelProvider.get());
    }
}
