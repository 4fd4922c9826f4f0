/*
 * Returns the HelpManualView stored in HelpManualModule on every get(), so every caller shares the
 * view the module was built with.
 */
package app.di2;

import app.contract.HelpManualView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpManualViewFactory implements Factory<HelpManualView> {
    private final HelpManualModule module;

    public HelpManualViewFactory(HelpManualModule module) {
        this.module = module;
    }

    public static HelpManualViewFactory create(HelpManualModule module) {
        return new HelpManualViewFactory(module);
    }

    /**
     * getView returns the stored field without checks, so a module created with a null view makes
     * this throw NullPointerException.
     */
    public static HelpManualView proxyProvideHelpManualView(HelpManualModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public HelpManualView get() {
        return proxyProvideHelpManualView(module);
    }
}
