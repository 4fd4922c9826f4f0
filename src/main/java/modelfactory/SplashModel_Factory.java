/*
 * Holds three providers rather than the values themselves, so nothing is resolved when the factory
 * is built; each get() asks the repository manager, Gson and application providers in that order
 * and passes the results straight to the SplashModel constructor.
 */
package modelfactory;

import android.app.Application;
import com.dorlatro.fssztTec.mvp.model.SplashModel;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new SplashModel over the app's RepositoryManager, Gson and Application on each get().
 */
public final class SplashModel_Factory implements Factory<SplashModel> {
    /**
     * Final and set once; the factory keeps no other state.
     */
    private final Provider<RepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    /**
     * Only stores the providers; calling none of them here keeps construction free of side
     * effects.
     */
    public SplashModel_Factory(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static twin of the constructor.
     */
    public static SplashModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new SplashModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public SplashModel get() {
        // No instance is kept, so two calls give two distinct models; a provider that throws ends
        // the call with no model made.
        return new SplashModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
