/*
 * Dagger factory for MineModel: get() asks the provider for a RepositoryManager and wraps it in a
 * fresh MineModel. No instance is cached here, so any scoping is left to the provider.
 */
package modelfactory;

import com.dorlatro.fssztTec.mvp.model.MineModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new MineModel over the app's RepositoryManager on each get().
 */
public final class MineModel_Factory implements Factory<MineModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public MineModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static MineModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new MineModel_Factory(repositoryManagerProvider);
    }

    @Override
    public MineModel get() {
        // A new model per call, so two get() calls give two distinct models.
        return new MineModel(repositoryManagerProvider.get());
    }
}
