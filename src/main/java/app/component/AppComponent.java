/*
 * Immutable holder for four shared objects, given once to the constructor; each accessor returns
 * that same reference.
 */
package app.component;

import android.app.Application;

import com.google.gson.Gson;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import repository.RepositoryManager;

/**
 * The application-wide objects every screen component is built from; one instance, made by the
 * application at start-up.
 */
public final class AppComponent {
    private final Application application;
    private final Gson gson;
    private final RepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;

    /**
     * No null checks here; the component implementations check repositoryManager() and
     * rxErrorHandler() with Preconditions.checkNotNull when they provide them.
     */
    public AppComponent(Application application, Gson gson, RepositoryManager repositoryManager, RxErrorHandler rxErrorHandler) {
        this.application = application;
        this.gson = gson;
        this.repositoryManager = repositoryManager;
        this.rxErrorHandler = rxErrorHandler;
    }

    public Application application() {
        return application;
    }

    public Gson gson() {
        return gson;
    }

    public RepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }
}
