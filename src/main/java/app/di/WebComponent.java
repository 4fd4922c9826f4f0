package app.di;

import com.dorlatro.fssztTec.base.BaseWeFragment;
import com.dorlatro.fssztTec.base.BaseWebFragment;

/**
 * Injects the presenter of the web page fragments.
 */
public interface WebComponent {
    void inject(BaseWebFragment baseWebFragment);

    void inject(BaseWeFragment baseWeFragment);
}
