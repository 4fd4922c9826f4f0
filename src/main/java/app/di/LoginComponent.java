/*
 * Declares six inject overloads, one per account-related activity type, so a single implementation
 * can populate each of them.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.user.BindPhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ChangePhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ForgetActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.LoginActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.RegisterActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.ResetActivity;

public interface LoginComponent {
    /**
     * Java picks the overload from the argument's declared type, so a variable typed only as a
     * shared base class matches none of these and will not compile.
     */
    void inject(BindPhoneActivity bindPhoneActivity);
    void inject(ForgetActivity forgetActivity);
    void inject(LoginActivity loginActivity);
    void inject(ChangePhoneActivity changePhoneActivity);
    void inject(ResetActivity resetActivity);
    void inject(RegisterActivity registerActivity);
}
