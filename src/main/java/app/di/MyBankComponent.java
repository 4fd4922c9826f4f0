/*
 * Declares inject overloads for one bank activity and one bank list fragment, chosen by the
 * argument's compile-time type.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.mine.BankNewActivity;
import com.dorlatro.fssztTec.mvp.ui.fragment.BankListFragment;

/**
 * Injects the bank account screens' presenter.
 */
public interface MyBankComponent {
    void inject(BankNewActivity bankNewActivity);

    void inject(BankListFragment bankListFragment);
}
