/*
 * Screen callbacks reporting that an SMS code was sent or failed, and that a reset or registration
 * succeeded.
 */
package app.contract;

import com.jess.arms.mvp.IView;

public interface LoginView extends IView{


    void showCodeSent(String msg);

    void showCodeError(String msg);

    void showResetSuccess();

    void showRegisterSuccess();
}
