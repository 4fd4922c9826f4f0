/*
 * Returns the AccountView stored in MyBankModule on every get(), so every caller shares the view
 * the module was built with.
 */
package app.di2;

import app.contract.AccountView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBankViewFactory implements Factory<AccountView> {
    private final MyBankModule module;

    public MyBankViewFactory(MyBankModule module) {
        this.module = module;
    }

    public static MyBankViewFactory create(MyBankModule module) {
        return new MyBankViewFactory(module);
    }

    /**
     * getView returns the field without checks, so a module created with a null view makes this
     * throw NullPointerException.
     */
    public static AccountView proxyProvideMyBankView(MyBankModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountView get() {
        return proxyProvideMyBankView(module);
    }
}
