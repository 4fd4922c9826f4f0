/*
 * Keeps the AccountView given at construction and returns a MyBankModel unchanged as
 * BankAccountModel for MyBankModuleFactory.
 */
package app.di2;

import app.contract.AccountView;
import app.contract.BankAccountModel;
import com.dorlatro.fssztTec.mvp.model.MyBankModel;

public class MyBankModule {
    private AccountView view;

    public MyBankModule(AccountView view) {
        this.view = view;
    }

    AccountView getView() {
        return view;
    }

    BankAccountModel provideMyBank(MyBankModel myBankModel) {
        return myBankModel;
    }
}
