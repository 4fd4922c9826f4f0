/*
 * Delays building BaseWebModel until get(); WebComponentImpl passes a provider that throws if
 * AppComponent returns a null RepositoryManager.
 */
package app.model;

import com.dorlatro.fssztTec.mvp.model.BaseWebModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new BaseWebModel over the app's RepositoryManager on each get().
 */
public final class BaseWebModelFactory implements Factory<BaseWebModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public BaseWebModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static BaseWebModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new BaseWebModelFactory(repositoryManagerProvider);
    }

    @Override
    public BaseWebModel get() {
        // On its own every call yields a new model, but WebComponentImpl wraps this factory in
        // DoubleCheck, so each component object builds the model once.
        return new BaseWebModel(repositoryManagerProvider.get());
    }
}
