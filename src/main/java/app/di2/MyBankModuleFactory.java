/*
 * Supplies BankAccountModel on each get() by fetching a MyBankModel from modelProvider and passing
 * it through MyBankModule.provideMyBank, which returns the same object.
 */
package app.di2;

import app.contract.BankAccountModel;
import com.dorlatro.fssztTec.mvp.model.MyBankModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyBankModuleFactory implements Factory<BankAccountModel> {
    private final MyBankModule module;
    private final Provider<MyBankModel> modelProvider;

    public MyBankModuleFactory(MyBankModule module, Provider<MyBankModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static MyBankModuleFactory create(MyBankModule module, Provider<MyBankModel> modelProvider) {
        return new MyBankModuleFactory(module, modelProvider);
    }

    /**
     * provideMyBank returns myBankModel itself, so the NullPointerException is raised only when
     * myBankModel is null.
     */
    public static BankAccountModel proxyProvideMyBank(MyBankModule module, MyBankModel myBankModel) {
        return Preconditions.checkNotNull(
                module.provideMyBank(myBankModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BankAccountModel get() {
        // Reuse of the model across calls is decided by modelProvider.
        return proxyProvideMyBank(module, modelProvider.get());
    }
}
