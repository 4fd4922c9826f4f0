/*
 * Keeps the AddressViewContract passed to the constructor for AddressViewFactory to read, and
 * hands an AddressModel back unchanged as AddressModelContract for AddressModuleFactory.
 */
package app.di2;

import com.dorlatro.fssztTec.mvp.model.AddressModel;
import app.contract.address.AddressModelContract;
import app.contract.address.AddressViewContract;

public class AddressModule {
    private AddressViewContract view;

    public AddressModule(AddressViewContract view) {
        this.view = view;
    }

    AddressViewContract getView() {
        return view;
    }

    AddressModelContract provideAddress(AddressModel addressModel) {
        return addressModel;
    }
}
