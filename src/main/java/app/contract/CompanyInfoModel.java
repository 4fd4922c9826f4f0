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

    /**
     * An untyped BaseResponse, so its payload is not parsed for the caller.
     */
    Observable<BaseResponse> fetchCompanyInfo();

    /**
     * Both ID-card calls take a bare string code. Only the fetch returns a parsed IDCard.
     */
    Observable<BaseResponse<IDCard>> fetchIdCard(String code);
    Observable<BaseResponse> verifyIdCard(String code);

    /**
     * Channel updates report status only, with no typed payload.
     */
    Observable<BaseResponse>updateChannel(ChannelRequest idRequest);
}
