/*
 * Lets the RepositoryManager be fetched lazily at get() time rather than when the factory is
 * created or wired.
 */
package app.model;

import com.dorlatro.fssztTec.mvp.model.CompanyModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new CompanyModel over the app's RepositoryManager on each get().
 */
public final class CompanyModelFactory implements Factory<CompanyModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public CompanyModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static CompanyModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new CompanyModelFactory(repositoryManagerProvider);
    }

    @Override
    public CompanyModel get() {
        // Nothing is stored, so a fresh CompanyModel comes back on every call; any single-instance
        // behaviour has to come from a wrapper around this factory.
        return new CompanyModel(repositoryManagerProvider.get());
    }
}
