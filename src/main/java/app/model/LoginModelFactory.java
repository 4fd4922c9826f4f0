/*
 * Supplies LoginModel instances for dependency injection. The repository manager provider is kept
 * from construction, and each get() resolves it and wraps the result in a new model, so no model
 * is cached here.
 */
package app.model;

import com.dorlatro.fssztTec.mvp.model.LoginModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new LoginModel over the app's RepositoryManager on each get().
 */
public final class LoginModelFactory implements Factory<LoginModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public LoginModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static LoginModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new LoginModelFactory(repositoryManagerProvider);
    }

    @Override
    public LoginModel get() {
        // The provider is asked only at this point, so a model built later gets whatever the
        // provider yields then.
        return new LoginModel(repositoryManagerProvider.get());
    }
}
