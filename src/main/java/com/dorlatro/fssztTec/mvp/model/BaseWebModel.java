/*
 * Wraps file upload, data export and user-choice login as Observables for the caller to subscribe
 * to. Uploads wrap the File in a multipart form part named "fileStream" that keeps the file's own
 * name, so "a.pdf" is sent as that part with filename "a.pdf"; the user or channel id and the
 * token go as separate arguments. Export posts a caller-built parameter body to a URL carried by
 * the DataExport and returns the raw HTTP response. The user-choice call writes device details
 * onto the request before posting it as JSON.
 */
package com.dorlatro.fssztTec.mvp.model;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.dorlatro.fssztTec.http.request.ChooseUserRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.DataExport;
import com.dorlatro.fssztTec.mvp.model.entity.DownFile;
import com.dorlatro.fssztTec.mvp.model.entity.User;
import com.jess.arms.mvp.BaseModel;

import repository.RepositoryManager;

import io.reactivex.Observable;

import java.io.File;

import app.contract.FileExportContract;

import network.api.AccountApi;
import network.api.DynamicUrlApi;
import network.api.UserApi;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class BaseWebModel extends BaseModel implements FileExportContract {
    public BaseWebModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<DownFile>> uploadFile(File file, int userId, String token) {
        //构造上传请求，模仿web端表单提交
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("fileStream", file.getName(), requestFile);
        // Same part layout as uploadPhoto; only the service method differs, and the int here is a
        // user id where uploadPhoto takes a channel id.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).uploadFile(fileBody, userId, token);
    }

    @Override
    public Observable<BaseResponse<DownFile>> uploadPhoto(File file, int channelId, String token) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("fileStream", file.getName(), requestFile);
        return mRepositoryManager.obtainRetrofitService(UserApi.class).uploadFileSftp(fileBody, channelId, token);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 导出 excel
     */
    @Override
    public Observable<Response<ResponseBody>> exportData(DataExport dataExport) {
        // The URL is read from dataExport on each call, so one method serves any export target;
        // the raw Response is returned instead of a BaseResponse so the caller gets the body bytes
        // and headers.
        return mRepositoryManager.obtainRetrofitService(DynamicUrlApi.class).postToUrl(
                dataExport.getPortUrl(),
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                        dataExport.getParams())
        );

    }

    /***
     * 二选一登录
     * @param request 请求参数
     * @return 返回值
     */
    @SuppressLint("MissingPermission")
    @Override
    public Observable<BaseResponse<User>> chooseUser(ChooseUserRequest request) {
        // These setters change the caller's request object in place, so the model and OS release
        // are still set on it after this call returns.
        request.setMobileModel(Build.MODEL);
        request.setMobileSystemId(Build.VERSION.RELEASE);
        // The device id is set only when PhoneUtils.getDeviceId() is non-empty. Otherwise any id
        // already on the request is sent as it is.
        if (!TextUtils.isEmpty(PhoneUtils.getDeviceId())) {
            request.setMobileDeviceId(PhoneUtils.getDeviceId());
        }

        return mRepositoryManager.obtainRetrofitService(AccountApi.class).chooseUserType(
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(request))
        );
    }
}
