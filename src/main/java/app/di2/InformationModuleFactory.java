/*
 * Supplies AppInfoModel on each get() by fetching an InformationModel from modelProvider and
 * passing it through InformationModule.provideInformation, which returns that same object under
 * the contract type.
 */
package app.di2;

import app.contract.AppInfoModel;
import com.dorlatro.fssztTec.mvp.model.InformationModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InformationModuleFactory implements Factory<AppInfoModel> {
    private final InformationModule module;
    private final Provider<InformationModel> modelProvider;

    public InformationModuleFactory(InformationModule module, Provider<InformationModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static InformationModuleFactory create(InformationModule module, Provider<InformationModel> modelProvider) {
        return new InformationModuleFactory(module, modelProvider);
    }

    /**
     * provideInformation returns its argument, so the check throws NullPointerException only when
     * informationModel is null.
     */
    public static AppInfoModel proxyProvideInformation(InformationModule module, InformationModel informationModel) {
        return Preconditions.checkNotNull(
                module.provideInformation(informationModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppInfoModel get() {
        // modelProvider is queried again on every call, so model sharing is decided by that
        // provider.
        return proxyProvideInformation(module, modelProvider.get());
    }
}
