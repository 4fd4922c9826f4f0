/*
 * Declares the model requests for app and user info: the version list, feedback, logout, user
 * information, account info and the help manual list, each returned as an RxJava Observable of
 * BaseResponse.
 */
package app.contract;

import com.dorlatro.fssztTec.http.request.FeedBackRequest;
import com.dorlatro.fssztTec.http.request.UserNameRequest;
import com.dorlatro.fssztTec.http.request.VersionRequest;
import com.dorlatro.fssztTec.mvp.model.entity.AccountInfo;
import com.dorlatro.fssztTec.mvp.model.entity.AppVersion;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.HelpManualData;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface AppInfoModel extends IModel {
    /**
     * The response carries a list of versions, while AppInfoView.showAppVersion takes a single
     * AppVersion, so the caller has to pick an entry.
     */
    Observable<BaseResponse<List<AppVersion>>> fetchAppVersions(VersionRequest code);

    /**
     * Feedback and logout are untyped BaseResponse, so only their status can be read without
     * casting.
     */
    Observable<BaseResponse> submitFeedback(FeedBackRequest code);

    Observable<BaseResponse> logout();

    Observable<BaseResponse<Information>> fetchUserInformation(UserNameRequest code);

    /**
     * Unlike the other calls, both arguments are bare strings rather than request objects, so
     * their order matters.
     */
    Observable<BaseResponse<AccountInfo>> fetchAccountInfo(String loginInfoRequest, String chooseUserRequest);

    Observable<BaseResponse<List<HelpManualData>>> fetchHelpList();
}
