/*
 * Keeps the HelpManualView given at construction for HelpManualViewFactory and returns a
 * HelpManualModel unchanged as HelpManualModelContract for HelpManualModuleFactory.
 */
package app.di2;

import app.contract.HelpManualModelContract;
import app.contract.HelpManualView;
import com.dorlatro.fssztTec.mvp.model.HelpManualModel;

public class HelpManualModule {
    private HelpManualView view;

    public HelpManualModule(HelpManualView view) {
        this.view = view;
    }

    HelpManualView getView() {
        return view;
    }

    HelpManualModelContract provideHelpManual(HelpManualModel helpManualModel) {
        return helpManualModel;
    }
}
