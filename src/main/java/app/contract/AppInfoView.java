/*
 * Callbacks a presenter uses to hand app version, user information, account info and help manual
 * data to a screen.
 */
package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.AccountInfo;
import com.dorlatro.fssztTec.mvp.model.entity.AppVersion;
import com.dorlatro.fssztTec.mvp.model.entity.HelpManualData;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.jess.arms.mvp.IView;

public interface AppInfoView extends IView {

    void showAppVersion(AppVersion appVersion);

    void success(Information res);

    /**
     * These two default to doing nothing, so only screens that show account or help data need to
     * override them.
     */
    default void showAccountInfo(AccountInfo accountInfo){
    }

    default void showHelpManualData(HelpManualData data) {
    }
}
