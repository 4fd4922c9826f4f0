/*
 * Supplies NewBankModel instances for dependency injection from three providers kept since
 * construction. Each get() resolves all three and passes them to a new model, so nothing is cached
 * and every model sees the providers' current results.
 */
package bankmodelfactory;

import android.app.Application;
import com.dorlatro.fssztTec.mvp.model.mine.NewBankModel;
import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new NewBankModel over the app's RepositoryManager, Gson and Application on each get().
 */
public final class NewBankModel_Factory implements Factory<NewBankModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Application> applicationProvider;

    /**
     * The constructor and create take the providers in the same order as the model's constructor:
     * repository manager, Gson, then Application.
     */
    public NewBankModel_Factory(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.gsonProvider = gsonProvider;
        this.applicationProvider = applicationProvider;
    }

    public static NewBankModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
            Provider<Application> applicationProvider) {
        return new NewBankModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
    }

    @Override
    public NewBankModel get() {
        // Java evaluates the arguments left to right, so the repository manager is resolved first
        // and Application last. If any provider throws, no model is built.
        return new NewBankModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
    }
}
