/*
 * Dagger-style factory that keeps three providers and calls each of them again inside every get().
 * Their results go into the model constructor in the order repository, Gson, Application.
 */
package addressmodelfactory;

import android.app.Application;
import com.dorlatro.fssztTec.mvp.model.address.NewAddressModel;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new NewAddressModel over the app's RepositoryManager, Gson and Application on each get().
 */
public final class NewAddressModel_Factory implements Factory<NewAddressModel> {
    /**
     * Whether every model shares one repository depends only on the provider passed in, since it
     * is resolved per get().
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    public NewAddressModel_Factory(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static form of the constructor; it adds no checks or caching.
     */
    public static NewAddressModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new NewAddressModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public NewAddressModel get() {
        // Each call returns a new model, so any sharing must come from a wrapper such as
        // DoubleCheck.
        return new NewAddressModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
