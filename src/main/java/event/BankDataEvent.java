package event;

import com.dorlatro.fssztTec.mvp.model.entity.Account;

/**
 * A bank account picked in the native list, for the web page.
 */
public class BankDataEvent {
    private final String action;
    private final Account.AccountListDTO data;

    public BankDataEvent(String action, Account.AccountListDTO data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public Account.AccountListDTO getData() {
        return data;
    }
}
