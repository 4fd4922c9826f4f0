/*
 * Presenter that runs the model's network calls for uploads, user-token refresh and data export,
 * and builds dialogs for clearing caches, opening a record lookup page and choosing a navigation
 * app. Each request is bound to the view's lifecycle and subscribed with an ErrorHandleSubscriber
 * built from errorHandler. Results reach the screen through mRootView. For export, the filename is
 * parsed from the response header and decoded by decodeFileName, and saveDownloadedFile writes the
 * bytes only inside the app's external files directory. For navigation, the chooser's tapped index
 * goes to launchMapApp, which picks one of three navigate methods; each one starts an intent built
 * from a URI.
 */
package com.dorlatro.fssztTec.mvp.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.http.request.ChooseUserRequest;
import com.dorlatro.fssztTec.mvp.model.entity.BaseResponse;
import com.dorlatro.fssztTec.mvp.model.entity.DataExport;
import com.dorlatro.fssztTec.mvp.model.entity.DownFile;
import com.dorlatro.fssztTec.mvp.model.entity.LocationLatLng;
import com.dorlatro.fssztTec.mvp.model.entity.User;
import com.jess.arms.mvp.BasePresenter;

import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import rx.RxLifecycleUtils;

import com.dorlatro.fssztTec.R;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.ResponseBody;

import app.contract.FileExportContract;
import app.contract.UploadView;

import retrofit2.Response;

import app.ui.util.CacheCleaner;
import app.ui.util.CoordinateConverter;
import app.ui.util.StatusBarUtils;

import dialog.DialogBuilder;

/**
 * 基础web操作Presenter
 */
public class BaseWebPresenter extends BasePresenter<FileExportContract, UploadView> {
    /**
     * Handed to every ErrorHandleSubscriber created in this class. It is set by the constructor
     * and cleared in onDestroy.
     */
    private RxErrorHandler errorHandler;

    public BaseWebPresenter(FileExportContract model, UploadView rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    //启动地图
    private void launchMapApp(Context context, String[] packageName, LocationLatLng latLng, String[] mapName, DialogInterface dialog, int which) {
        // which must be 0, 1 or 2, because it indexes both arrays and the switch. Index 0 uses the
        // stored coordinates as they are, while 1 and 2 convert them first.
        if (StatusBarUtils.isAppInstalled(context, packageName[which])) {
            switch (which) {
                case 0:
                    navigateWithBaiduMap(context, latLng);
                    break;
                case 1:
                    navigateWithAmap(context, latLng);
                    break;
                case 2:
                    navigateWithQqMap(context, latLng);
                    break;
            }
        } else {
            // A missing app only gets a short toast naming it, and no intent is started.
            ToastUtils.showShort(mapName[which] + "未安装");
        }
    }

    // 下载文件使用 不显示中文文件名乱码问题
    public static String decodeFileName(String fileName) {
        // Null or empty input returns an empty string without decoding.
        if (fileName == null || fileName.equals("")) {
            return "";
        }
        try {
            // Turns percent escapes back into characters and '+' into a space, so
            // "report%20v2.xlsx" becomes "report v2.xlsx".
            return URLDecoder.decode(new String(fileName.getBytes(), "UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void saveDownloadedFile(Context context, byte[] data, String fileName) {
        // The root is the app-specific external files directory, and fileName is appended to it
        // unchanged.
        String storageDirectory = context.getExternalFilesDir("").getAbsolutePath();
        String filePath = storageDirectory + "/" + fileName;
        File file = new File(filePath);
        try {
            String basePath = new File(storageDirectory).getCanonicalPath();
            // Canonical paths resolve "..", so a name like "../x.xls" lands outside the root and
            // is refused with a toast before anything is written. The appended separator stops a
            // sibling such as "files2" from passing the prefix test, and it also rejects a name
            // that resolves to the root itself.
            if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                ToastUtils.showShort("获取文件失败");
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort("获取文件失败");
            return;
        }
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // An existing file with the same name is replaced, not appended to.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            // The whole body is already held as a byte array. It is written in one call and
            // flushed before the success message is shown.
            bos.write(data);
            bos.flush();
            mRootView.showMessage("文件已下载至Android/data/com.dorlatro.fssztTec/file文件夹下");
        } catch (Exception e1) {
            e1.printStackTrace();
            ToastUtils.showShort("获取文件失败");
        } finally {
            // Both streams are closed in finally whether or not the write failed, and a close
            // failure is only logged.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void navigateWithBaiduMap(Context context, LocationLatLng latLng) {
        // The URI carries latitude,longitude in bd09ll and this app's package as the source. The
        // intent sets only data and no action, so the URI scheme decides which app handles it.
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/navi").append("?coord_type=bd09ll").append("&location=").append(latLng.getLatitude()).append(",").append(latLng.getLongitude()).append("&src=").append(context.getPackageName());

        Intent intent = new Intent();
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    private void navigateWithAmap(Context context, LocationLatLng latLng) {
        // The converted pair, not the stored coordinates, fills lat and lon.
        LatLng transLatlng = CoordinateConverter.convert(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi")
                .append("?sourceApplication=").append(context.getString(R.string.app_name))
                .append("&lat=").append(transLatlng.latitude)
                .append("&lon=").append(transLatlng.longitude)
                .append("&dev=0");

        Intent intent = new Intent();
        intent.addCategory("android.intent.category.DEFAULT");
        // The intent is pinned to the same package that launchMapApp checked for index 1.
        intent.setPackage("com.autonavi.minimap");
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    private void navigateWithQqMap(Context context, LocationLatLng latLng) {
        LatLng transLatlng = CoordinateConverter.convert(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        // The destination name goes in encoded, while tocoord carries the converted
        // latitude,longitude pair.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan")
                .append("?type=drive")
                .append("&from=我的位置")
                .append("&to=").append(Uri.encode(latLng.getName()))
                .append("&tocoord=").append(transLatlng.latitude).append(",").append(transLatlng.longitude)
                .append("&referer=你的key");
        Intent intent = new Intent();
        // Unlike index 0, this intent sets ACTION_VIEW explicitly.
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 显示清除缓存弹窗
     *
     * @param context context
     */
    public void showClearCacheDialog(final Context context) {
        // The dialog is 80% of the width and centred. Its content_tv, cancel_btn and sure_btn ids
        // are bound just below.
        final DialogBuilder builder = DialogBuilder.create(context, R.style.TransDialog).setWidthRatio(0.8).setGravity(Gravity.CENTER);
        builder.setText(R.id.content_tv, "是否清除缓存")
                .setButton((view, dialog) -> builder.dismiss(), R.id.cancel_btn)
                .setButton((view, dialog) -> {
                    dialog.dismiss();
                    // After dismissing, confirm clears the external "cache" directory, whatever
                    // CacheCleaner.clearAll covers and the internal cache. The success message is
                    // shown without checking any of these results.
                    File externalFilesDir = context.getExternalFilesDir("cache");
                    if (externalFilesDir.exists()) externalFilesDir.delete();
                    CacheCleaner.clearAll(context);
                    com.blankj.utilcode.util.CleanUtils.cleanInternalCache();
                    mRootView.showMessage("清除缓存成功");
                }, R.id.sure_btn).show();
    }

    /**
     * ICP备案弹窗
     */
    public void showIcpRecordDialog(final Context context) {
        final DialogBuilder builder = DialogBuilder.create(context, R.style.TransDialog).setWidthRatio(0.8).setGravity(Gravity.CENTER);
        // The text shows the same address that the confirm button opens in a browser. Cancel only
        // dismisses.
        builder.setText(R.id.content_tv, "即将使用浏览器打开以下链接\nhttps://beian.miit.gov.cn/#/Integrated/recordQuery")
                .setButton((view, dialog) -> builder.dismiss(), R.id.cancel_btn)
                .setButton((view, dialog) -> {
                    dialog.dismiss();

                    Uri uri = Uri.parse("https://beian.miit.gov.cn/#/Integrated/recordQuery");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }, R.id.sure_btn).show();
    }

    /**
     * 显示地图选择弹窗
     *
     * @param context context
     * @param latLng  latLng
     */
    public void showMapChooser(final Context context, LocationLatLng latLng) {

        // 定义选单数据
        String mapName[] = {"百度地图", "高德地图", "腾讯地图"};
        // The order must match mapName and the switch in launchMapApp, since the tapped item's
        // index selects the entry in all three.
        String packageName[] = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
        new AlertDialog.Builder(context)
                .setTitle("请选择地图")
                .setItems(mapName, (dialog, which) -> BaseWebPresenter.this.launchMapApp(context, packageName, latLng, mapName, dialog, which)).create().show();
    }

    /**
     * 上传一个文件
     *
     * @param file 资源文件
     * @param type 类型
     * @param name 名称
     */
    public void uploadFile(File file, int type, String name) {
        // Success shows a toast and forwards the DownFile to uploadFileSuccess. A non-success
        // response shows the server msg. Transport errors fall to errorHandler.
        mModel.uploadPhoto(file, type, name)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<DownFile>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<DownFile> bean) {
                        LogUtils.e(bean + "=============");
                        if (bean.isSuccess()) {
                            ToastUtils.showShort("上传成功");
                            mRootView.uploadFileSuccess(bean.getData());
                        } else {
                            mRootView.showMessage(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 上传一个文件
     *
     * @param file file
     * @param type type
     * @param name name
     */
    public void uploadPhoto(File file, int type, String name, final int index) {
        // The third argument is the cached company id. index is echoed back so the view can tell
        // which slot finished.
        mModel.uploadPhoto(file, type, AppCacheHelper.getCompanyId())
                .compose(RxLifecycleUtils.bindUntilDestroy(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<DownFile>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<DownFile> bean) {
                        LogUtils.e(bean + "=============");
                        if (bean.isSuccess()) {
                            // Every outcome calls uploadPhotoSuccess: true with the data on
                            // success, false with null on a server failure or an error.
                            mRootView.uploadPhotoSuccess(bean.getData(), true, index);
                        } else {
                            mRootView.showMessage(bean.getMsg());
                            mRootView.uploadPhotoSuccess(null, false, index);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Overriding onError without calling super skips errorHandler for this
                        // request, so the view only gets the false callback.
                        mRootView.uploadPhotoSuccess(null, false, index);
                    }
                });
    }

    /**
     * 上传一个文件到服务器
     *
     * @param file file
     * @param type type
     * @param name name
     */
    public void uploadFileToServer(File file, int type, String name) {
        // Same flow as uploadFile, but through the model's uploadFile call.
        mModel.uploadFile(file, type, name)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<DownFile>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<DownFile> bean) {
                        LogUtils.e(bean + "=============");
                        if (bean.isSuccess()) {
                            ToastUtils.showShort("上传成功");
                            mRootView.uploadFileSuccess(bean.getData());
                        } else {
                            mRootView.showMessage(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 上传一个图片到服务器
     *
     * @param file  file
     * @param type  type
     * @param name  name
     * @param index index
     */
    public void uploadPhotoToServer(File file, int type, String name, final int index) {
        // Same flow as uploadPhoto, but through the model's uploadFile call, still sending the
        // cached company id and echoing index.
        mModel.uploadFile(file, type, AppCacheHelper.getCompanyId())
                .compose(RxLifecycleUtils.bindUntilDestroy(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<DownFile>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<DownFile> bean) {
                        LogUtils.e(bean + "=============");
                        if (bean.isSuccess()) {
                            mRootView.uploadPhotoSuccess(bean.getData(), true, index);
                        } else {
                            mRootView.showMessage(bean.getMsg());
                            mRootView.uploadPhotoSuccess(null, false, index);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.uploadPhotoSuccess(null, false, index);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base cleanup so the presenter no longer holds the handler.
        this.errorHandler = null;
    }

    /**
     * Asks the server to switch from the cached user id to the cached company user id. On success,
     * the new access token replaces the token in the cached user, the updated user is saved and
     * the token goes with callback to the view. A non-success response does nothing.
     */
    public void refreshUserToken(final CallBackFunction callback) {
        ChooseUserRequest request = new ChooseUserRequest();
        request.setUserId(AppCacheHelper.getCompanyUserId());
        request.setOldUserId(AppCacheHelper.getUserId());

        mModel.chooseUser(request)
                .compose(RxLifecycleUtils.bindUntilDestroy(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<User>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseResponse<User> bean) {
                        // 如果成功
                        if (bean.isSuccess()) {
                            mRootView.showMessage("登录成功");
                            User oldUser = AppCacheHelper.getUser();
                            User newUser = bean.getData();
                            oldUser.setAccess_token(newUser.getAccess_token());
                            newUser.setMobile(oldUser.getMobile());
                            // The saved object is the old cached user with only its token
                            // replaced, serialized to JSON.
                            AppCacheHelper.setUser(com.blankj.utilcode.util.GsonUtils.toJson(oldUser));
                            mRootView.getNewTokenSuccess(callback, newUser.getAccess_token());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Delegates to errorHandler only, and callback is not invoked on failure.
                        super.onError(t);
                    }
                });
    }

    /**
     * 导出数据并保存到本地文件
     */

    public void exportData(Context context, DataExport exportData) {
        // Takes the raw Retrofit Response so the headers can be read. The body is read fully into
        // memory.
        mModel.exportData(exportData)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Response<ResponseBody>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull Response<ResponseBody> responseBodyResponse) {
                        try {
                            // A missing or empty Content-Disposition stops with a toast, and
                            // nothing is saved.
                            if (responseBodyResponse.headers().get("Content-Disposition") == null ||
                                    TextUtils.isEmpty(responseBodyResponse.headers().get("Content-Disposition"))) {
                                ToastUtils.showShort("获取文件失败");
                                return;
                            }
                            // Takes the text between the first and second '='. For
                            // "attachment;filename=report%20v2.xlsx" this gives
                            // "report%20v2.xlsx", which is decoded to "report v2.xlsx".
                            String httpName = responseBodyResponse.headers().get("Content-Disposition").split("=")[1];
                            String fileName = BaseWebPresenter.decodeFileName(httpName);
                            saveDownloadedFile(context, responseBodyResponse.body().bytes(), fileName);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("获取文件失败");
                        }
                    }
                });
    }
}
