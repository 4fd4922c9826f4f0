/*
 * Returns the UploadView stored in WebModule on every get(); all callers share the view the module
 * was constructed with.
 */
package app.di2;

import app.contract.UploadView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewFactory implements Factory<UploadView> {
    private final WebModule module;

    public WebViewFactory(WebModule module) {
        this.module = module;
    }

    public static WebViewFactory create(WebModule module) {
        return new WebViewFactory(module);
    }

    /**
     * Throws NullPointerException when the module's stored view is null, because getView does not
     * check it.
     */
    public static UploadView proxyProvideWebView(WebModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UploadView get() {
        return proxyProvideWebView(module);
    }
}
