/*
 * Screen callbacks for a bank type list, with a separate callback for the empty case.
 */
package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.BankType;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface BankView extends IView {
    void showBankTypes(List<BankType> bankTypes);
    void showEmptyBanks();
}
