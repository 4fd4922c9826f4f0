package app.di;

import com.dorlatro.fssztTec.mvp.ui.fragment.MineFragment;

/**
 * Injects the Mine tab's presenter.
 */
public interface UserRepository {
    void inject(MineFragment mineFragment);
}
