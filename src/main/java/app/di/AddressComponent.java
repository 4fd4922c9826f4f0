/*
 * One component object injects the presenter into all three screens; AddressComponentImpl gives
 * them one shared instance.
 */
package app.di;

import com.dorlatro.fssztTec.mvp.ui.activity.mine.AddressNewActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.AddressActivity;
import com.dorlatro.fssztTec.mvp.ui.fragment.AddressListFragment;

/**
 * Injects the presenter of the address list screens.
 */
public interface AddressComponent {
    void inject(AddressActivity addressActivity);

    void inject(AddressNewActivity addressNewActivity);

    void inject(AddressListFragment addressListFragment);
}
