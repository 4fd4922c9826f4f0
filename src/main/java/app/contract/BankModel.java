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
     * Bank entries use BankNewRequest while card calls use BankChangeRequest. The two request
     * types are not interchangeable.
     */
    Observable<BaseResponse> addBank(BankNewRequest code);

    Observable<BaseResponse> addBankCard(BankChangeRequest request);

    Observable<BaseResponse> updateBank(BankNewRequest code);
    Observable<BaseResponse> updateBankCard(BankChangeRequest code);

    Observable<BaseResponse> setDefaultBankCard(BankChangeRequest request);

    Observable<BaseResponse> deleteMerchant(MerChantsDeleteRequest request);
}
