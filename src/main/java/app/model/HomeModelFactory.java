/*
 * Lets the RepositoryManager be fetched lazily at get() time rather than when the factory is
 * created or wired.
 */
package app.model;

import com.dorlatro.fssztTec.mvp.model.HomeModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new HomeModel over the app's RepositoryManager on each get().
 */
public final class HomeModelFactory implements Factory<HomeModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public HomeModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static HomeModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new HomeModelFactory(repositoryManagerProvider);
    }

    @Override
    public HomeModel get() {
        // Nothing is stored, so a fresh HomeModel comes back on every call; any single-instance
        // behaviour has to come from a wrapper around this factory.
        return new HomeModel(repositoryManagerProvider.get());
    }
}
