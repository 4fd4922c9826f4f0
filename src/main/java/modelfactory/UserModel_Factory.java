/*
 * Defers the repository manager to get(), so the factory can be created without touching it and
 * each get() hands out a separate UserModel.
 */
package modelfactory;

import com.dorlatro.fssztTec.mvp.model.UserModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new UserModel over the app's RepositoryManager on each get().
 */
public final class UserModel_Factory implements Factory<UserModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public UserModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
        // Kept as the provider itself, not its value, and resolved per call.
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static UserModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new UserModel_Factory(repositoryManagerProvider);
    }

    @Override
    public UserModel get() {
        // Nothing is cached here.
        return new UserModel(repositoryManagerProvider.get());
    }
}
