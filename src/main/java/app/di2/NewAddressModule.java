package app.di2;

import com.dorlatro.fssztTec.mvp.model.address.NewAddressModel;
import app.contract.address.AddressContractModel;
import app.contract.address.AddressView;

public class NewAddressModule {
    private AddressView view;

    /**
     * The view must be non-null, or NewAddressViewFactory.get() throws.
     */
    public NewAddressModule(AddressView view) {
        this.view = view;
    }

    AddressView getView() {
        return view;
    }

    /**
     * Returns the argument itself, typed as the contract.
     */
    AddressContractModel provideNewAddress(NewAddressModel addressModel) {
        return addressModel;
    }
}
