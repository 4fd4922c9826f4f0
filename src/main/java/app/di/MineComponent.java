package app.di;

import com.dorlatro.fssztTec.mvp.ui.fragment.MineFragment;

/**
 * Injects the Mine tab's presenter.
 */
public interface MineComponent {
    void inject(MineFragment mineFragment);
}
