/*
 * Produces an AddressModelContract on each get() by taking an AddressModel from modelProvider and
 * passing it through AddressModule.provideAddress, which returns that same object under the
 * contract type.
 */
package app.di2;

import com.dorlatro.fssztTec.mvp.model.AddressModel;
import app.contract.address.AddressModelContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddressModuleFactory implements Factory<AddressModelContract> {
    private final AddressModule module;
    private final Provider<AddressModel> modelProvider;

    public AddressModuleFactory(AddressModule module, Provider<AddressModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static AddressModuleFactory create(AddressModule module, Provider<AddressModel> modelProvider) {
        return new AddressModuleFactory(module, modelProvider);
    }

    /**
     * provideAddress returns its argument, so the null check throws NullPointerException with this
     * message only when addressModel itself is null.
     */
    public static AddressModelContract proxyProvideAddress(AddressModule module, AddressModel addressModel) {
        return Preconditions.checkNotNull(
                module.provideAddress(addressModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AddressModelContract get() {
        // modelProvider is asked on every call, so whether callers share one model depends on that
        // provider.
        return proxyProvideAddress(module, modelProvider.get());
    }
}
