/*
 * Dagger factory for SettingModel: each get() takes a RepositoryManager from the provider and
 * builds a fresh SettingModel around it. No instance is kept here; sharing of the manager is up to
 * the provider.
 */
package modelfactory;

import com.dorlatro.fssztTec.mvp.model.SettingModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryManager;

/**
 * Builds a new SettingModel over the app's RepositoryManager on each get().
 */
public final class SettingModel_Factory implements Factory<SettingModel> {
    private final Provider<RepositoryManager> repositoryManagerProvider;

    public SettingModel_Factory(Provider<RepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    public static SettingModel_Factory create(Provider<RepositoryManager> repositoryManagerProvider) {
        return new SettingModel_Factory(repositoryManagerProvider);
    }

    @Override
    public SettingModel get() {
        // A new model per call, so two get() calls give two distinct models.
        return new SettingModel(repositoryManagerProvider.get());
    }
}
