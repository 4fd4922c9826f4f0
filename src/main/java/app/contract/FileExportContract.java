/*
 * Model calls for uploading files or photos for a company, exporting data and choosing a user.
 */
package app.contract;

import com.dorlatro.fssztTec.http.request.ChooseUserRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.DataExport;
import com.dorlatro.fssztTec.mvp.model.entity.DownFile;
import com.dorlatro.fssztTec.mvp.model.entity.User;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface FileExportContract extends IModel {

    Observable<BaseResponse<DownFile>> uploadFile(File file, int fileType, String companyId);

    Observable<BaseResponse<DownFile>> uploadPhoto(File file, int fileType, String companyId);

    /**
     * Returns the raw Retrofit Response with an OkHttp body instead of a BaseResponse, so status
     * and content must be read from it directly.
     */
    Observable<Response<ResponseBody>> exportData(DataExport code);

    Observable<BaseResponse<User>> chooseUser(ChooseUserRequest code);
}
