/*
 * Supplies FileExportContract on each get() by fetching a BaseWebModel from modelProvider and
 * passing it through WebModule.provideWeb, which returns the same object.
 */
package app.di2;

import app.contract.FileExportContract;
import com.dorlatro.fssztTec.mvp.model.BaseWebModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebModuleFactory implements Factory<FileExportContract> {
    private final WebModule module;
    private final Provider<BaseWebModel> modelProvider;

    public WebModuleFactory(WebModule module, Provider<BaseWebModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static WebModuleFactory create(WebModule module, Provider<BaseWebModel> modelProvider) {
        return new WebModuleFactory(module, modelProvider);
    }

    /**
     * provideWeb returns baseWebModel itself, so the NullPointerException is raised only when
     * baseWebModel is null.
     */
    public static FileExportContract proxyProvideWeb(WebModule module, BaseWebModel baseWebModel) {
        return Preconditions.checkNotNull(
                module.provideWeb(baseWebModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FileExportContract get() {
        // Reuse of the model across calls is decided by modelProvider.
        return proxyProvideWeb(module, modelProvider.get());
    }
}
