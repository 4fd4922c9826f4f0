/*
 * Screen for creating or editing a delivery address, with optional prefill from a contact, a map
 * location and a default flag. onInitData reads the intent extras and prefills the form. A
 * MapEvent replaces mapAddress and starts a reverse geocode, which fills the area text and
 * jrAddress asynchronously. The save click checks the detail length and the phone number, then
 * picks one of four presenter calls by whether an address was passed in and by isTemporary.
 * onAddressSaved and onAddressDeleted post an ActionEvent on the bus and close the screen.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.Address;
import com.dorlatro.fssztTec.mvp.model.entity.MapAddress;
import com.dorlatro.fssztTec.mvp.presenter.address.NewAddressPresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.MapActivity;

import app.contract.address.NewAddressView;
import app.di.NewAddressComponentImpl;
import app.component.AppComponent;
import dialog.DialogBuilder;
import event.ActionEvent;
import event.MapEvent;
import bus.EventBusHolder;
import app.di2.NewAddressModule;
import navigation.ActivityNavigator;
import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建或编辑收货地址
 */
public class NewAddressActivity extends BaseSupportActivity<NewAddressPresenter> implements NewAddressView {

    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_right)
    TextView mTextRight;
    @BindView(R.id.edit_address)
    EditText mEditAddress;
    @BindView(R.id.switch_default)
    CheckBox mSwitchDefault;

    /**
     * Entity passed in the "data" extra; non-null means save goes to an update call instead of an
     * add call, and delete acts on it.
     */
    private Address address;
    /**
     * Id of the edited address, copied from address in onInitData; it is only set when an entity
     * was passed.
     */
    private String addressId;
    /**
     * Contacts tip dialog from the contacts click, kept so dismissContactsDialog can close it
     * later.
     */
    private DialogBuilder dialog;

    /**
     * Read from the "merChantsId" extra and sent only by the merchant presenter calls; it becomes
     * null if the extra is absent.
     */
    private String merchantsId = "";
    /**
     * isTemporary selects the merchant presenter calls and the custom title; isEdit only decides
     * whether the delete text shows.
     */
    private boolean isTemporary = false,isEdit = false;
    /**
     * Province, city and district joined without the town, set from the stored entity or from each
     * reverse geocode; only the non-merchant calls send it.
     */
    private String jrAddress = "";
    /**
     * Chosen location's coordinates and text, replaced whole by each MapEvent; it starts as a
     * fresh instance so save can read it before any map pick.
     */
    private MapAddress mapAddress = new MapAddress();
    private final String[] permissions = {Manifest.permission.READ_CONTACTS};


    @Override
    public void onAddressSaved() {
        // View callback for a finished save: posts "newAddress" so bus listeners can react, then
        // closes.
        EventBusHolder.getInstance().post(new ActionEvent("newAddress"));
        finish();
    }

    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        // The title depends on whether an entity was passed, not on isEdit, so an entity sent
        // without isEdit gets the edit title but no delete text.
        address = (Address) getIntent().getSerializableExtra("data");
        isTemporary = getIntent().getBooleanExtra("isShowTemporary", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if(null == address){
            setTitle(isTemporary ? "自定义地址":"新建收货地址");
        }else{
            setTitle("修改收货地址");
        }
        merchantsId = getIntent().getStringExtra("merChantsId");
        if(isEdit){
            mTextRight.setVisibility(View.VISIBLE);
            mTextRight.setText("删除");
        }else{
            mTextRight.setVisibility(View.GONE);
        }
        LogUtils.e(isTemporary+"==========2222222======");
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        // Two prefill shapes: with a non-empty addressName the area shows that name and mapAddress
        // keeps its initial value; otherwise the stored coordinates, address and jrAddress are
        // copied so a save without a new map pick sends them again.
        if (address != null) {
            mEditName.setText(address.getReceiveMan());
            mEditPhone.setText(address.getReceiveMobile());
            if(null != address.getAddressName() && !TextUtils.isEmpty(address.getAddressName())){
                mTvArea.setText(address.getAddressName());
                mEditAddress.setText(address.getAddressDtl());
            }else{
                mapAddress.setLongitude(address.getLongitude());
                mapAddress.setLatitude(address.getLatitude());
                mapAddress.setAddress(address.getAddress());
                mTvArea.setText(address.getAddress());
                jrAddress = address.getJRaddress();
                mEditAddress.setText(address.getAddressDtl());
            }
            addressId = address.getAddressId();
            // isDefault is boxed; the null check avoids unboxing null in the comparison and leaves
            // the box unchanged.
            if(null != address.getIsDefault()){
                mSwitchDefault.setChecked(address.getIsDefault() == 1);
            }
        }
    }

    /**
     * Closes the tip dialog only while it exists and is showing, so repeated calls do nothing.
     */
    public void dismissContactsDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses the given tip dialog if any, then opens the system picker over phone entries; the
     * chosen row comes back to onActivityResult with request code 1001.
     */
    @SuppressLint("MissingPermission")
    void pickContact(DialogBuilder dialog) {
        if(null!= dialog){
            dialog.dismiss();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent,1001);
    }

    @Override
    public void onAddressDeleted() {
        EventBusHolder.getInstance().post(new ActionEvent("deleteAddressForNew"));
        finish();
    }

    @Override
    @SuppressLint("Range")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result that carries data is read as a contact pick, whatever its request
        // code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            String name = null, phone = null;
            Cursor cursor = null;
            ContentResolver contentResolver = getContentResolver();
            if (uri != null) {
                cursor = contentResolver.query(uri, new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                }, null, null, null);
            }
            if (cursor != null) {
                // With several rows the last one wins; with none, name and phone stay null and the
                // two fields below end up empty.
                while (cursor.moveToNext()) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                cursor.close();
            }
            if (phone != null) {
                // Dashes become spaces, then every space is removed: "138-1234 5678" becomes
                // "13812345678".
                phone = phone.replaceAll("-", " ").replaceAll(" ", "");
            }
            mEditName.setText(name);
            mEditPhone.setText(phone);
        }
    }


    @Override
    public void hideLoading() {
        // mLoadingDialog comes from the base activity; showLoading and hideLoading only show and
        // dismiss it.
        mLoadingDialog.dismiss();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.tv_area, R.id.ll_back, R.id.tv_right, R.id.tv_save, R.id.tv_contacts, R.id.switch_default})
    protected void onClick(View view) {
        // switch_default is bound to this handler but has no case, so a click on it only toggles
        // the box.
        switch (view.getId()) {
            case R.id.tv_right:
                mPresenter.showDeleteAddressDialog(this, address);
                break;
            case R.id.tv_contacts:
                // When hasPermissions reports true, the helper is called with no dialog and the
                // tip dialog is skipped.
                if(StatusBarUtils.hasPermissions(permissions, this)){
                    ContactsPermissions.requestContactsPermission(this, null);
                    return;
                }
                // Full-screen tip built from the tip_content and tip_place_holder formats, shown,
                // then handed to the permission helper; the field keeps it for
                // dismissContactsDialog.
                dialog = DialogBuilder.build(this, R.layout.dialog_new_address)
                        .setWidthRatio(1.0).setHeightRatio(1.0).setGravity(Gravity.CENTER);
                dialog.setViewText(R.id.tv_content, String.format(getString(R.string.tip_content), "通讯录"));
                dialog.setViewText(R.id.tv_place_holder, String.format(getString(R.string.tip_place_holder), "收货人的自动录入"));
                dialog.show();
                ContactsPermissions.requestContactsPermission(this, dialog);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_area://选择区域
                // This screen takes a picked location only from a MapEvent handled in onMoonEvent,
                // not from an activity result.
                ActivityNavigator.startActivity(MapActivity.class);
                break;
            case R.id.tv_save:
                String phone = mEditPhone.getText().toString().trim();
                String name = mEditName.getText().toString().trim();
                String detail = mEditAddress.getText().toString().trim();
                // Checks run in order: a trimmed detail over 50 characters is rejected first, then
                // the exact mobile pattern; the name is not checked, so an empty one is sent.
                if(detail.length()>50){
                    showMessage("详细地址限制50个字");
                    return;
                }
                if(!RegexUtils.isMobileExact(phone)){
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                }
                // The area argument is whatever the area text shows at save time, from prefill or
                // from the last reverse geocode.
                if (address != null) {
                    if(null != mapAddress){
                        updateAddress(phone, name, detail, mapAddress.getLongitude(),mapAddress.getLatitude(), mTvArea.getText().toString());
                    }
                } else {
                    if(null != mapAddress){
                        saveNewAddress(phone, name, detail,  mapAddress.getLongitude(),mapAddress.getLatitude(), mTvArea.getText().toString());
                    }
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onMoonEvent(MapEvent event) {
        // Runs on the main thread: the place name goes into the detail field at once, but the area
        // text and jrAddress change only when the asynchronous geocode answers, so a save before
        // then sends the earlier values.
        mapAddress = event.getMapAddress();
        //根据经纬度查区域行
        mEditAddress.setText(event.getMapAddress().getName());
        reverseGeocode(mapAddress.getLatitude(), mapAddress.getLongitude());
    }


    /**
     * 反地理编码
     */
    private void reverseGeocode(double latitude, double longitude) {
        //创建地理编码检索实例
        GeoCoder mSearch = GeoCoder.newInstance();
        // A GeoCoder is created for each call and destroyed inside the reverse result callback on
        // both its paths, so every search frees its own instance.
        LatLng point = new LatLng(latitude, longitude);
        // 反Geo搜索
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // Only forward geocoding results arrive here, and they are only logged; this
                // method starts no forward search.
                LogUtils.e(geoCodeResult.toString());
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                String address = result.getAddress();
                String businessCircle = result.getBusinessCircle();
                String formattedAddress = result.getAddress();
                String detailText = result.getAddressDetail() + "";
                String description = result.getSematicDescription();
                LogUtils.e(businessCircle+"===========a");
                LogUtils.e(formattedAddress+"===========b");
                LogUtils.e(detailText+"===========c");
                LogUtils.e(description+"===========g");
                //获取反向地理编码结果
                ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
                // Without address components the area text and jrAddress keep their previous
                // values.
                if (addressDetail == null) {
                    mSearch.destroy();
                    return;
                }
                // The area includes the town, jrAddress stops at the district: with province P,
                // city C, district D and town T the area shows PCDT and jrAddress becomes PCD.
                String areaName = addressDetail.province + addressDetail.city + addressDetail.district + addressDetail.town;
                jrAddress = addressDetail.province + addressDetail.city + addressDetail.district;
                // An empty join leaves the area text unchanged, though jrAddress has already been
                // overwritten above.
                if(!TextUtils.isEmpty(areaName)){
                    mTvArea.setText(areaName);
                }
                //释放地理编码检索实例
                mSearch.destroy();
            }
        });
        // The search runs after the listener is set, and its answer reaches
        // onGetReverseGeoCodeResult above.
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point)
                .newVersion(1).radius(500));
    }

    /**
     * 修改地址
     */
    private void updateAddress(String phone, String name, String detail, double longitude, double latitude, String area) {
        // The merchant update sends merchantsId but no coordinates, area or jrAddress; the regular
        // update sends those too, and both pass the default flag as 1 when checked, else 0.
        if (isTemporary) {
            mPresenter.updateMerchantAddress(phone, name, addressId, detail, address, merchantsId, mSwitchDefault.isChecked()? 1 :0);
        } else {
            mPresenter.updateAddress(phone, name, addressId, detail, address, mSwitchDefault.isChecked() ?1 :0, longitude, latitude, area, jrAddress);
        }
    }

    /**
     * 保存地址
     */
    private void saveNewAddress(String phone, String name, String detail, double longitude, double latitude, String area) {
        // Same split as updateAddress but without the entity; addressId is null on this path,
        // because it is set only when an entity was passed.
        if (isTemporary) {
            mPresenter.addMerchantAddress(phone, name, addressId, detail, merchantsId, mSwitchDefault.isChecked()? 1:0);
        } else {
            mPresenter.addAddress(phone, name, addressId, detail,  mSwitchDefault.isChecked() ?1 :0, longitude, latitude, area, jrAddress);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the application component and a module that wraps this view,
        // then injects into this activity.
        NewAddressComponentImpl
                .builder()
                .setComponent(appComponent)
                .setModule(new NewAddressModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages go through CustomToast, while the phone check uses ToastUtils directly.
        CustomToast.makeInfoToast(this, message).show();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_address;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result, with its request code, goes to the contacts permission helper
        // after the framework handling.
        ContactsPermissions.onContactsPermissionResult(this, requestCode, grantResults);
    }
}
