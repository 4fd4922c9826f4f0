package app.contract.mine;

import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.jess.arms.mvp.IView;

/**
 * The Mine tab, given the user's information.
 */
public interface MineView extends IView {

    void success(Information information);
}
