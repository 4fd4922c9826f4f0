/*
 * Adds take AddressNewRequest, and modify and delete share their signatures with
 * AddressModelContract. Every call returns a raw BaseResponse, so only its status tells success.
 */
package app.contract.address;

import com.dorlatro.fssztTec.http.request.AddressChangeRequest;
import com.dorlatro.fssztTec.http.request.AddressNewRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * The address form model: add, modify and delete a company or temporary (merchant) address.
 */
public interface NewAddressModelContract extends IModel {

    Observable<BaseResponse> addCompanyAddress(AddressNewRequest request);

    Observable<BaseResponse> addTempAddress(AddressNewRequest request);

    Observable<BaseResponse> modifyCompanyAddress(AddressChangeRequest request);

    Observable<BaseResponse> modifyTempAddress(AddressChangeRequest request);

    /**
     * Company delete reuses AddressChangeRequest, while the temporary delete takes
     * MerChantsDeleteRequest.
     */
    Observable<BaseResponse> deleteCompanyAddress(AddressChangeRequest request);

    Observable<BaseResponse> deleteTempAddress(MerChantsDeleteRequest request);
}
