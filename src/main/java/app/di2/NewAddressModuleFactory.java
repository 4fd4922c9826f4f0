/*
 * Each get() fetches a model from modelProvider and routes it through the static helper, which
 * rejects null with NullPointerException so a missing model fails at injection time.
 */
package app.di2;

import com.dorlatro.fssztTec.mvp.model.address.NewAddressModel;
import app.contract.address.NewAddressModelContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies NewAddressModelContract by passing a model from modelProvider through NewAddressModule.
 */
public final class NewAddressModuleFactory implements Factory<NewAddressModelContract> {
    private final NewAddressModule module;
    private final Provider<NewAddressModel> modelProvider;

    public NewAddressModuleFactory(NewAddressModule module, Provider<NewAddressModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static NewAddressModuleFactory create(NewAddressModule module, Provider<NewAddressModel> modelProvider) {
        return new NewAddressModuleFactory(module, modelProvider);
    }

    /**
     * provideNewAddress returns addressModel itself, so the check throws only when addressModel is
     * null; the static form lets callers that already hold a model skip the provider.
     */
    public static NewAddressModelContract proxyProvideNewAddress(NewAddressModule module, NewAddressModel addressModel) {
        return Preconditions.checkNotNull(
                module.provideNewAddress(addressModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NewAddressModelContract get() {
        // modelProvider is queried on each call, so whether callers share one model depends on it.
        return proxyProvideNewAddress(module, modelProvider.get());
    }
}
