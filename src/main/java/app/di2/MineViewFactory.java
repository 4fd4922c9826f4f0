/*
 * Returns the MineView held by MineModule on every get(); all callers share the view the module
 * was constructed with.
 */
package app.di2;

import app.contract.mine.MineView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineViewFactory implements Factory<MineView> {
    private final MineModule module;

    public MineViewFactory(MineModule module) {
        this.module = module;
    }

    public static MineViewFactory create(MineModule module) {
        return new MineViewFactory(module);
    }

    /**
     * Throws NullPointerException when the module's stored view is null, since getView does not
     * check it.
     */
    public static MineView proxyProvideMineView(MineModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MineView get() {
        return proxyProvideMineView(module);
    }
}
