/*
 * Screen callback that shows one help manual entry.
 */
package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.HelpManualData;
import com.jess.arms.mvp.IView;

public interface HelpManualView extends IView {

    void showHelpManual(HelpManualData manualData);
}
