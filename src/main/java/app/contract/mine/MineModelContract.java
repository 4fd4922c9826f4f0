package app.contract.mine;

import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.UserNameRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * The Mine tab model: the user's information and the company service line.
 */
public interface MineModelContract extends IModel {

    Observable<BaseResponse<Information>> getUserInfo(UserNameRequest request);

    Observable<BaseResponse> getCompanyLine(CompanyIdRequest request);
}
