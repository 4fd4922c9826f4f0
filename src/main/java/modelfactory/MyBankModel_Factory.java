/*
 * Dagger factory for MyBankModel: each get() pulls a RepositoryManager from the provider and
 * builds a fresh MyBankModel around it. Nothing is cached here; whether the manager is shared
 * depends on the provider.
 */
package modelfactory;

import com.dorlatro.fssztTec.mvp.model.MyBankModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new MyBankModel over the app's RepositoryManager on each get().
 */
public final class MyBankModel_Factory implements Factory<MyBankModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public MyBankModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static MyBankModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new MyBankModel_Factory(repositoryManagerProvider);
    }

    @Override
    public MyBankModel get() {
        // A new model per call, so two get() calls give two distinct models.
        return new MyBankModel(repositoryManagerProvider.get());
    }
}
