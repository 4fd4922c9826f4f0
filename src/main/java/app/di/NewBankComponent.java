package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.user.NewBankActivity;

/**
 * Injects the bank account form's presenter.
 */
public interface NewBankComponent {
    void inject(NewBankActivity newBankActivity);
}
