package app.contract.address;

import com.jess.arms.mvp.IView;

/**
 * The address form screen, told when its address was saved or deleted.
 */
public interface NewAddressView extends IView {

    void onAddressSaved();

    void onAddressDeleted();
}
