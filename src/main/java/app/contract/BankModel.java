/*
 * Declares the bank account editing model: listing bank types, then adding, modifying and deleting
 * company or temporary accounts. Its modify and delete calls share their names and request types
 * with BankAccountModel.
 */
package app.contract;

import com.dorlatro.fssztTec.http.request.BankChangeRequest;
import com.dorlatro.fssztTec.http.request.BankNewRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BankType;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface BankModel extends IModel {
    Observable<BaseResponse<List<BankType>>> fetchBankTypes();

    /**
     * The add calls use BankNewRequest while the modify calls and deleteCompanyAccount use
     * BankChangeRequest. The two request types are not interchangeable.
     */
    Observable<BaseResponse> addCompanyAccount(BankNewRequest request);

    Observable<BaseResponse> modifyCompanyAccount(BankChangeRequest request);

    Observable<BaseResponse> addTempAccount(BankNewRequest request);
    Observable<BaseResponse> modifyTempAccount(BankChangeRequest request);

    Observable<BaseResponse> deleteCompanyAccount(BankChangeRequest request);

    /**
     * The temporary-account delete takes MerChantsDeleteRequest, not the BankChangeRequest used by
     * the company delete.
     */
    Observable<BaseResponse> deleteTempAccount(MerChantsDeleteRequest request);
}
