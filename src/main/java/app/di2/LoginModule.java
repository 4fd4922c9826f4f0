package app.di2;

import app.contract.RegisterModel;
import app.contract.RegisterView;
import com.dorlatro.fssztTec.mvp.model.LoginModel;

public class LoginModule {
    private RegisterView view;

    /**
     * The view must be non-null, or AppPresenterFactory.get() throws.
     */
    public LoginModule(RegisterView view) {
        this.view = view;
    }

    RegisterView getView() {
        return view;
    }

    /**
     * Returns the argument itself, typed as the contract.
     */
    RegisterModel provideLogin(LoginModel loginModel) {
        return loginModel;
    }
}
