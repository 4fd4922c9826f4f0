/*
 * Stores the MineView given at construction and returns a MineModel unchanged as MineModelContract
 * for MineModuleFactory.
 */
package app.di2;

import com.dorlatro.fssztTec.mvp.model.MineModel;
import app.contract.mine.MineModelContract;
import app.contract.mine.MineView;

public class MineModule {
    private MineView view;

    public MineModule(MineView view) {
        this.view = view;
    }

    MineView getView() {
        return view;
    }

    MineModelContract provideMine(MineModel mineModel) {
        return mineModel;
    }

}
