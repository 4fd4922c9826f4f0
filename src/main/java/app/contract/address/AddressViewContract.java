package app.contract.address;

import com.dorlatro.fssztTec.base.BaseView;

import java.util.List;

/**
 * The address list screen: the loaded list and the results of changing or deleting a row.
 */
public interface AddressViewContract<T> extends BaseView<T> {

    /**
     * merchantsId is empty for the user's own list.
     */
    void success(String merchantsId, List<T> list);

    void changeSuccess();

    void deleteSuccess(int position);
}
