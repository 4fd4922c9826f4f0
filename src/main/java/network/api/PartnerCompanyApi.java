/*
 * Declares one POST that sends a caller-built body and emits the partner company list inside
 * BaseResponse through an RxJava Observable.
 */
package network.api;

import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.PartnerCompanyList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PartnerCompanyApi {
    // 查询合作伙伴公司列表信息
    @POST("cykjoperation/companyQuery/getPartnerCompanyList")
    Observable<BaseResponse<PartnerCompanyList>> getPartnerCompanyList(@Body RequestBody body);
}
