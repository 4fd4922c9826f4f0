/*
 * Returns the BankView stored in NewBankModule on every get(); every caller shares the view the
 * module was constructed with.
 */
package app.di2;

import app.contract.BankView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewBankViewFactory implements Factory<BankView> {
    private final NewBankModule module;

    public NewBankViewFactory(NewBankModule module) {
        this.module = module;
    }

    public static NewBankViewFactory create(NewBankModule module) {
        return new NewBankViewFactory(module);
    }

    /**
     * Throws NullPointerException when the module's stored view is null, since getView does not
     * check it.
     */
    public static BankView proxyProvideNewBankView(NewBankModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BankView get() {
        return proxyProvideNewBankView(module);
    }
}
