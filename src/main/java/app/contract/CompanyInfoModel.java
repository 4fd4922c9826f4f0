/*
 * Model calls behind a company info screen: user information, company details, logout, the
 * company's ID card, checking a channel code and updating the channel. Only the user info, details
 * and ID card calls carry typed data.
 */
package app.contract;

import com.dorlatro.fssztTec.http.request.ChannelRequest;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.UserNameRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.dorlatro.fssztTec.mvp.model.entity.IDCard;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface CompanyInfoModel extends IModel {
    Observable<BaseResponse<Information>> fetchUserInfo(UserNameRequest code);

    Observable<BaseResponse<CompanyDetails>> fetchCompanyDetails(CompanyIdRequest idRequest);

    Observable<BaseResponse> logout();

    /**
     * Both calls take a bare string: the company id for the ID card, the channel code for the check.
     */
    Observable<BaseResponse<IDCard>> fetchIdCard(String companyId);
    Observable<BaseResponse> checkChannelCode(String channelCode);

    /**
     * The update takes a ChannelRequest object, not the bare code string used by the check.
     */
    Observable<BaseResponse>updateChannel(ChannelRequest idRequest);
}
