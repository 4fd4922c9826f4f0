/*
 * Hands out the view stored in AddressModule on every get(); nothing is created here, so every
 * caller receives the same view object the module was built with.
 */
package app.di2;

import app.contract.address.AddressViewContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressViewFactory implements Factory<AddressViewContract> {
    private final AddressModule module;

    public AddressViewFactory(AddressModule module) {
        this.module = module;
    }

    public static AddressViewFactory create(AddressModule module) {
        return new AddressViewFactory(module);
    }

    /**
     * getView returns the module field as is, so a module built with a null view makes this throw
     * NullPointerException.
     */
    public static AddressViewContract proxyProvideAddressView(AddressModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AddressViewContract get() {
        return proxyProvideAddressView(module);
    }
}
