/*
 * Declares the model calls for login and account upkeep: logging in or choosing among users,
 * registering, binding or changing a mobile number, and changing or resetting passwords. Most
 * flows pair a call that requests an SMS code, returned as VerificationCode, with a confirming
 * call that returns only a status BaseResponse.
 */
package app.contract;

import com.dorlatro.fssztTec.http.request.ChooseUserRequest;
import com.dorlatro.fssztTec.http.request.ForgetRequest;
import com.dorlatro.fssztTec.http.request.LoginRequest;
import com.dorlatro.fssztTec.http.request.MobileRequest;
import com.dorlatro.fssztTec.http.request.RegistMobileRequest;
import com.dorlatro.fssztTec.http.request.RegisterRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.User;
import com.dorlatro.fssztTec.mvp.model.entity.VerificationCode;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.List;

public interface LoginModelContract extends IModel {

    Observable<BaseResponse<User>> loginUser(LoginRequest loginRequest);

    Observable<BaseResponse<User>> chooseLoginUser(ChooseUserRequest code);

    /**
     * The register and forgotten-password code requests take a bare string, while the other code
     * requests take request objects.
     */
    Observable<BaseResponse<VerificationCode>> requestRegisterSmsCode(String code);

    Observable<BaseResponse<VerificationCode>> requestForgetPasswordSmsCode(String mobile);

    Observable<BaseResponse> bindMobile(MobileRequest request);

    Observable<BaseResponse> confirmMobileBinding(RegisterRequest registerRequest);

    Observable<BaseResponse<VerificationCode>> requestChangePasswordSmsCode(MobileRequest registerRequest);

    Observable<BaseResponse<VerificationCode>> requestBindMobileSmsCode(RegisterRequest registerRequest);

    /**
     * Password change has two status calls that both take ForgetRequest, so the caller must use
     * the one for the right step.
     */
    Observable<BaseResponse> submitPasswordChange(ForgetRequest code);

    Observable<BaseResponse> confirmPasswordChange(ForgetRequest request);

    Observable<BaseResponse<VerificationCode>> requestChangeMobileSmsCode(ForgetRequest code);

    Observable<BaseResponse> confirmForgottenPassword(ForgetRequest request);


    /**
     * Returns the companies tied to a registering mobile number, as CompanyInfoDTO entries.
     */
    Observable<BaseResponse<List<Company.CompanyInfoDTO>>> fetchRegisterCompanies(RegistMobileRequest request);

    Observable<BaseResponse<VerificationCode>> requestBindNewMobileSmsCode(ForgetRequest loginRequest);

    Observable<BaseResponse> confirmMobileChange(ForgetRequest request);

    Observable<BaseResponse> resetForgottenPassword(ForgetRequest code);

    /**
     * Registration returns a User, unlike the other confirming calls, which return status only.
     */
    Observable<BaseResponse<User>> registerUser(RegisterRequest loginRequest);

}
