/*
 * Holds a UserView for the factories in this package and types the user model as
 * UserModelContract.
 */
package app.di2;

import app.contract.UserModelContract;
import app.contract.UserView;
import com.dorlatro.fssztTec.mvp.model.UserModel;

public class UserModule {
    private UserView view;

    /**
     * The view must be non-null, or UserViewFactory.get() throws.
     */
    public UserModule(UserView view) {
        this.view = view;
    }

    UserView getView() {
        return view;
    }

    /**
     * Returns its argument unchanged.
     */
    UserModelContract provideUser(UserModel userModel) {
        return userModel;
    }
}
