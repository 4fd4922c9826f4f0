/*
 * Keeps three providers and reads them only when get() runs, so none of the three dependencies is
 * resolved while the graph is being wired.
 */
package app.model;

import android.app.Application;
import com.dorlatro.fssztTec.mvp.model.InvitationModel;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new InvitationModel over the app's RepositoryManager, Gson and Application on each get().
 */
public final class InvitationModelFactory implements Factory<InvitationModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    /**
     * The arguments go repository, Gson, Application; the static create() takes the same order and
     * only forwards to this constructor.
     */
    public InvitationModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static InvitationModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new InvitationModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public InvitationModel get() {
        // The values are passed positionally into InvitationModel's constructor and nothing is
        // cached; if InvitationModuleFactory is given this factory unwrapped, each of its get()
        // calls builds a new model.
        return new InvitationModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
