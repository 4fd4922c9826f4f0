/*
 * Declares the account list model calls: fetching a company's accounts or its temporary accounts
 * by CompanyIdRequest, and modifying or deleting either kind, with changes answered by a
 * status-only BaseResponse.
 */
package app.contract;

import com.dorlatro.fssztTec.http.request.BankChangeRequest;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.Account;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface BankAccountModel extends IModel {
    Observable<BaseResponse<Account>> getCompanyAccounts(CompanyIdRequest request);

    Observable<BaseResponse<Account>> getTempAccounts(CompanyIdRequest request);

    /**
     * The modify calls and deleteCompanyAccount all send BankChangeRequest, so the request's fields
     * decide which account is affected.
     */
    Observable<BaseResponse> modifyTempAccount(BankChangeRequest request);

    /**
     * Deleting a temporary account takes MerChantsDeleteRequest, unlike the company delete.
     */
    Observable<BaseResponse> deleteTempAccount(MerChantsDeleteRequest request);

    Observable<BaseResponse> deleteCompanyAccount(BankChangeRequest request);

    Observable<BaseResponse> modifyCompanyAccount(BankChangeRequest request);
}
