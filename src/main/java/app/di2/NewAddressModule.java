/*
 * Holds the NewAddressView given at construction for NewAddressViewFactory and returns a
 * NewAddressModel unchanged as NewAddressModelContract for NewAddressModuleFactory.
 */
package app.di2;

import com.dorlatro.fssztTec.mvp.model.address.NewAddressModel;
import app.contract.address.NewAddressModelContract;
import app.contract.address.NewAddressView;

public class NewAddressModule {
    private NewAddressView view;

    public NewAddressModule(NewAddressView view) {
        this.view = view;
    }

    NewAddressView getView() {
        return view;
    }

    NewAddressModelContract provideNewAddress(NewAddressModel addressModel) {
        return addressModel;
    }
}
