/*
 * Keeps three providers and reads them only when get() runs, so none of the three dependencies is
 * resolved while the graph is being wired.
 */
package app.model;

import android.app.Application;
import com.dorlatro.fssztTec.mvp.model.HelpManualModel;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new HelpManualModel over the app's RepositoryManager, Gson and Application on each get().
 */
public final class HelpManualModelFactory implements Factory<HelpManualModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    /**
     * The arguments go repository, Gson, Application; the static create() takes the same order and
     * only forwards to this constructor.
     */
    public HelpManualModelFactory(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static HelpManualModelFactory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new HelpManualModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public HelpManualModel get() {
        // The three values are read in argument order and passed positionally into
        // HelpManualModel's constructor; nothing is cached, so each call builds a new model over
        // whatever the providers return.
        return new HelpManualModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
