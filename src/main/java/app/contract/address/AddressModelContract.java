/*
 * Both list fetches take a CompanyIdRequest and yield an AddressList. Row changes return a raw
 * BaseResponse, so callers read only the status.
 */
package app.contract.address;

import com.dorlatro.fssztTec.http.request.AddressChangeRequest;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.AddressList;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * The address list model: the temporary (merchant) and company lists and the row changes.
 */
public interface AddressModelContract extends IModel {

    /**
     * Same request and result types as the company fetch, so one handler can process either list.
     */
    Observable<BaseResponse<AddressList>> getTempAddresses(CompanyIdRequest request);

    Observable<BaseResponse<AddressList>> getCompanyAddresses(CompanyIdRequest request);

    Observable<BaseResponse> deleteCompanyAddress(AddressChangeRequest request);

    Observable<BaseResponse> modifyCompanyAddress(AddressChangeRequest request);

    Observable<BaseResponse> modifyTempAddress(AddressChangeRequest request);

    /**
     * The temporary delete takes MerChantsDeleteRequest, while every other change takes
     * AddressChangeRequest.
     */
    Observable<BaseResponse> deleteTempAddress(MerChantsDeleteRequest request);
}
