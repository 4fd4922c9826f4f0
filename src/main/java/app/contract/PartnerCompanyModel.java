/*
 * A single model call that fetches a partner company list for the criteria in a
 * PartnerCompanyListRequest, as an RxJava Observable.
 */
package app.contract;

import com.dorlatro.fssztTec.http.request.PartnerCompanyListRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.PartnerCompanyList;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface PartnerCompanyModel extends IModel {

    Observable<BaseResponse<PartnerCompanyList>> fetchPartnerCompanies(PartnerCompanyListRequest code);
}
