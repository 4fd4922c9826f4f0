/*
 * A single model call that sends a crash log string and returns only a status response.
 */
package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface UserModelContract extends IModel {
    Observable<BaseResponse> uploadCrashLog(String log);
}
