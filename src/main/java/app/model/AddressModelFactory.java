/*
 * Delays reading the RepositoryManager until a model is actually requested, not when the factory
 * is built.
 */
package app.model;

import com.dorlatro.fssztTec.mvp.model.AddressModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new AddressModel over the app's RepositoryManager on each get().
 */
public final class AddressModelFactory implements Factory<AddressModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public AddressModelFactory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static AddressModelFactory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new AddressModelFactory(repositoryManagerProvider);
    }

    @Override
    public AddressModel get() {
        // Each call asks the provider again and returns a distinct model; sharing one instance
        // needs a wrapper around this factory, such as DoubleCheck.
        return new AddressModel(repositoryManagerProvider.get());
    }
}
