/*
 * Lets the RepositoryManager be fetched lazily at get() time rather than when the factory is
 * created or wired.
 */
package app.model;

import com.dorlatro.fssztTec.mvp.model.InformationModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new InformationModel over the app's RepositoryManager on each get().
 */
public final class InformationModelFactory implements Factory<InformationModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public InformationModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static InformationModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new InformationModelFactory(repositoryManagerProvider);
    }

    @Override
    public InformationModel get() {
        // Nothing is stored, so a fresh InformationModel comes back on every call; sharing one
        // model across injections needs a wrapper such as DoubleCheck.
        return new InformationModel(repositoryManagerProvider.get());
    }
}
