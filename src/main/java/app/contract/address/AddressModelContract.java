package app.contract.address;

import com.dorlatro.fssztTec.http.request.AddressChangeRequest;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.AddressList;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/**
 * The address list model: the temporary and default lists and the row changes.
 */
public interface AddressModelContract extends IModel {

    Observable<BaseResponse<AddressList>> getAddresses(CompanyIdRequest request);

    Observable<BaseResponse<AddressList>> getDefaultAddresses(CompanyIdRequest request);

    Observable<BaseResponse> addAddress(AddressChangeRequest request);

    Observable<BaseResponse> updateAddress(AddressChangeRequest request);

    Observable<BaseResponse> setDefaultAddress(AddressChangeRequest request);

    Observable<BaseResponse> deleteMerchant(MerChantsDeleteRequest request);
}
