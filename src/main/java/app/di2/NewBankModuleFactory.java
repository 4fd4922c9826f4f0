/*
 * Supplies BankModel on each get() by fetching a NewBankModel from modelProvider and passing it
 * through NewBankModule.provideNewBank, which returns the same object.
 */
package app.di2;

import app.contract.BankModel;
import com.dorlatro.fssztTec.mvp.model.mine.NewBankModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewBankModuleFactory implements Factory<BankModel> {
    private final NewBankModule module;
    private final Provider<NewBankModel> modelProvider;

    public NewBankModuleFactory(NewBankModule module, Provider<NewBankModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static NewBankModuleFactory create(NewBankModule module, Provider<NewBankModel> modelProvider) {
        return new NewBankModuleFactory(module, modelProvider);
    }

    /**
     * provideNewBank returns newBankModel itself, so the NullPointerException fires only when
     * newBankModel is null.
     */
    public static BankModel proxyProvideNewBank(NewBankModule module, NewBankModel newBankModel) {
        return Preconditions.checkNotNull(
                module.provideNewBank(newBankModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BankModel get() {
        // Reuse of the model across calls is decided by modelProvider.
        return proxyProvideNewBank(module, modelProvider.get());
    }
}
