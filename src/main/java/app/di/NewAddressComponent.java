package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.user.NewAddressActivity;

/**
 * Injects the address form's presenter.
 */
public interface NewAddressComponent {
    void inject(NewAddressActivity newAddressActivity);
}
