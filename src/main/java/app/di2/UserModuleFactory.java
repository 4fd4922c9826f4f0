/*
 * Keeps no instance of its own: each get() asks modelProvider again, so whether repeated calls
 * share a model is left to that provider, such as a DoubleCheck wrapper.
 */
package app.di2;

import app.contract.UserModelContract;
import com.dorlatro.fssztTec.mvp.model.UserModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies UserModelContract by passing a model from modelProvider through UserModule.
 */
public final class UserModuleFactory implements Factory<UserModelContract> {
    private final UserModule module;
    /**
     * A null from this provider makes get() throw NullPointerException, since provideUser hands
     * back its argument as is.
     */
    private final Provider<UserModel> modelProvider;

    public UserModuleFactory(UserModule module, Provider<UserModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public static UserModuleFactory create(UserModule module, Provider<UserModel> modelProvider) {
        return new UserModuleFactory(module, modelProvider);
    }

    /**
     * Throws NullPointerException with the given message if provideUser returns null.
     */
    public static UserModelContract proxyProvideUser(UserModule module, UserModel userModel) {
        return Preconditions.checkNotNull(
                module.provideUser(userModel), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserModelContract get() {
        // The null check runs on each call, not once at construction.
        return proxyProvideUser(module, modelProvider.get());
    }
}
