package app.contract;

import com.dorlatro.fssztTec.http.request.BankChangeRequest;
import com.dorlatro.fssztTec.http.request.CompanyIdRequest;
import com.dorlatro.fssztTec.http.request.MerChantsDeleteRequest;
import com.dorlatro.fssztTec.mvp.model.entity.Account;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface BankAccountModel extends IModel {
    /**
     * Both fetches take the same CompanyIdRequest and return the same Account type, so one parser
     * fits both.
     */
    Observable<BaseResponse<Account>> fetchAccounts(CompanyIdRequest request);

    Observable<BaseResponse<Account>> fetchAccountDetails(CompanyIdRequest request);

    /**
     * Update, set-default and add all send BankChangeRequest, so the request's fields decide which
     * card is affected.
     */
    Observable<BaseResponse> updateBankCard(BankChangeRequest request);

    Observable<BaseResponse> deleteMerchant(MerChantsDeleteRequest request);

    Observable<BaseResponse> setDefaultBankCard(BankChangeRequest request);

    Observable<BaseResponse> addBankCard(BankChangeRequest request);
}
