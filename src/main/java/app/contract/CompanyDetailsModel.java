/*
 * A single model call that fetches one company's details, keyed by a CompanyIdRequest, as an
 * RxJava Observable.
 */
package app.contract;

import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface CompanyDetailsModel extends IModel {

    Observable<BaseResponse<CompanyDetails>> fetchCompanyDetails(CompanyIdRequest code);
}
