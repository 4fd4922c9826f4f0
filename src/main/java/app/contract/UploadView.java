/*
 * Upload screen callbacks: the file upload result must be implemented, while the photo upload
 * result, with its list flag and position, and a new token handed to a JsBridge callback default
 * to doing nothing.
 */
package app.contract;

import com.dorlatro.fssztTec.mvp.model.entity.DownFile;
import com.jess.arms.mvp.IView;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public interface UploadView extends IView {

    void uploadFileSuccess(DownFile downFile);

    default void uploadPhotoSuccess(DownFile downFile,boolean isUploadList, int pos){

    }

    default void getNewTokenSuccess(CallBackFunction function,String token){

    }
}
