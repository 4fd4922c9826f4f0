/*
 * View callbacks for an account list screen: a fetched list with its message, a deletion reported
 * with the row's position, and an optional change callback.
 */
package app.contract;

import com.dorlatro.fssztTec.base.BaseView;
import com.dorlatro.fssztTec.mvp.model.entity.Account;

import java.util.List;

public interface AccountView<T> extends BaseView<T> {

    void success(String message, List<Account.AccountListDTO> accountListDTOS);

    void deleteSuccess(Account.AccountListDTO accountListDTO, int position);

    default void changeSuccess(){
    }
}
