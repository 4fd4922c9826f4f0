/*
 * Stores the BankView given at construction and returns a NewBankModel unchanged as BankModel for
 * NewBankModuleFactory.
 */
package app.di2;

import app.contract.BankModel;
import app.contract.BankView;
import com.dorlatro.fssztTec.mvp.model.mine.NewBankModel;

public class NewBankModule {
    private BankView view;

    public NewBankModule(BankView view) {
        this.view = view;
    }

    BankView getView() {
        return view;
    }

    BankModel provideNewBank(NewBankModel newBankModel) {
        return newBankModel;
    }
}
