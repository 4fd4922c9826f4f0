/*
 * Reads the UserView off a UserModule for a Dagger-built graph; get() and the static proxy share
 * one path, so both apply the null check.
 */
package app.di2;

import app.contract.UserView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by UserModule on each get(); no instance is created here.
 */
public final class UserViewFactory implements Factory<UserView> {
    private final UserModule module;

    public UserViewFactory(UserModule module) {
        this.module = module;
    }

    public static UserViewFactory create(UserModule module) {
        return new UserViewFactory(module);
    }

    /**
     * Throws NullPointerException with the given message when the module holds a null view.
     */
    public static UserView proxyProvideUserView(UserModule instance) {
        return Preconditions.checkNotNull(
                instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserView get() {
        return proxyProvideUserView(module);
    }
}
