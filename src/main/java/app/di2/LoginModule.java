/*
 * Holds the login screen's view and types the login model as LoginModelContract for the factories
 * in this package.
 */
package app.di2;

import app.contract.LoginModelContract;
import app.contract.LoginView;
import com.dorlatro.fssztTec.mvp.model.LoginModel;

public class LoginModule {
    private LoginView view;

    /**
     * The view must be non-null, or LoginViewFactory.get() throws.
     */
    public LoginModule(LoginView view) {
        this.view = view;
    }

    LoginView getView() {
        return view;
    }

    /**
     * Returns its argument unchanged.
     */
    LoginModelContract provideLogin(LoginModel loginModel) {
        return loginModel;
    }
}
