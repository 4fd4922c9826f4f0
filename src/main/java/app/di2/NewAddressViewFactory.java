/*
 * Returns the NewAddressView held by NewAddressModule on every get(), so all callers share the
 * view the module was constructed with.
 */
package app.di2;

import app.contract.address.NewAddressView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewAddressViewFactory implements Factory<NewAddressView> {
    private final NewAddressModule module;

    public NewAddressViewFactory(NewAddressModule module) {
        this.module = module;
    }

    public static NewAddressViewFactory create(NewAddressModule module) {
        return new NewAddressViewFactory(module);
    }

    /**
     * getView returns the stored field unchecked, so a module built with a null view makes this
     * throw NullPointerException.
     */
    public static NewAddressView proxyProvideNewAddressView(NewAddressModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NewAddressView get() {
        return proxyProvideNewAddressView(module);
    }
}
