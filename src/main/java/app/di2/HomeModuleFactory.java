/*
 * Supplies PartnerCompanyModel on each get() by fetching a HomeModel from modelProvider and
 * passing it through HomeModule.provideHome, which returns the same object.
 */
package app.di2;

import app.contract.PartnerCompanyModel;
import com.dorlatro.fssztTec.mvp.model.HomeModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeModuleFactory implements Factory<PartnerCompanyModel> {
    private final HomeModule module;
    private final Provider<HomeModel> modelProvider;

    public HomeModuleFactory(HomeModule module, Provider<HomeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static HomeModuleFactory create(HomeModule module, Provider<HomeModel> modelProvider) {
        return new HomeModuleFactory(module, modelProvider);
    }

    /**
     * provideHome returns homeModel itself, so the NullPointerException fires only when homeModel
     * is null.
     */
    public static PartnerCompanyModel proxyProvideHome(HomeModule module, HomeModel homeModel) {
        return Preconditions.checkNotNull(
                module.provideHome(homeModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PartnerCompanyModel get() {
        // Reuse of the model across calls is decided by modelProvider.
        return proxyProvideHome(module, modelProvider.get());
    }
}
