package app.di2;

import app.contract.StringRequestContract;
import app.contract.EmptyView;
import com.dorlatro.fssztTec.mvp.model.UserModel;

public class ActivityModule {
    private EmptyView view;

    /**
     * The view must be non-null, or UserViewFactory.get() throws.
     */
    public ActivityModule(EmptyView view) {
        this.view = view;
    }

    EmptyView getView() {
        return view;
    }

    /**
     * Returns the argument itself, typed as the contract.
     */
    StringRequestContract provideUser(UserModel userModel) {
        return userModel;
    }
}
