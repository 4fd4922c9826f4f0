/*
 * Shows the user's profile tab. Cached user and company data from AppCacheHelper fill it at once,
 * and the Information and CompanyDetails results that the presenter delivers through the MineView
 * callbacks fill it in later. Each onResume first applies the cached values and then asks the
 * presenter to loadUserInfo, whose success callback sets the name, position, company and
 * certification state. One onClick routes every tapped view to an activity or web page. The
 * service-phone tap goes through CallPhonePermissions, which calls showCallPhone either at once or
 * from onRequestPermissionsResult after a grant. The isFragmentHidden flag, set in
 * onHiddenChanged, decides whether the onResume posts and the back-to-exit relay fire.
 */
package com.dorlatro.fssztTec.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import image.ImageLoader;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.AppCacheHelper;
import com.dorlatro.fssztTec.base.BaseSupportFragment;
import com.dorlatro.fssztTec.mvp.model.entity.Company;
import com.dorlatro.fssztTec.mvp.model.entity.CompanyDetails;
import com.dorlatro.fssztTec.mvp.model.entity.Information;
import com.dorlatro.fssztTec.mvp.model.entity.MenusAuth;
import com.dorlatro.fssztTec.mvp.presenter.MinePresenter;
import com.dorlatro.fssztTec.mvp.ui.activity.WebActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.company.CompanyActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.mine.HelpManualActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.BindPhoneActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.InformationActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.MessageActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.OpinionActivity;
import com.dorlatro.fssztTec.mvp.ui.activity.user.SettingNewActivity;

import bus.EventBusHolder;

import navigation.ActivityNavigator;
import navigation.IntentLauncher;

import app.di.MineComponentImpl;

import app.di2.MineModule;

import event.ActionEvent;
import event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.contract.mine.MineView;

import app.component.AppComponent;

import app.ui.util.CustomToast;

/**
 * Acts as the MineView for MinePresenter, which is injected in setupFragmentComponent and reached
 * through mPresenter; the bound view fields are filled by MineFragment_ViewBinding.
 */
public class MineFragment extends BaseSupportFragment<MinePresenter> implements MineView {
    @BindView(R.id.tvName)
    TextView mTvName;

   @BindView(R.id.textPhone)
    TextView mTextPhone;
    @BindView(R.id.tv_about)
    TextView mTvAbout;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;

    @BindView(R.id.text_day)
    TextView mTextDay;
    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.textPost)
    TextView mTextPost;
    @BindView(R.id.text_messageNum)
    TextView mTextMessageNum;
    @BindView(R.id.text_identification)
    TextView mTextIdentification;
    @BindView(R.id.text_toggle)
    TextView mTextToggle;
    @BindView(R.id.ll_company_toast)
    LinearLayout mLlCompanyToast;
    @BindView(R.id.cl_company)
    ConstraintLayout mClCompany;
    @BindView(R.id.tv_company)
    TextView mTvCompany;

/**
 * The field initializer of mMineAuth runs during construction, before this assignment, so the
 * argument replaces the default empty ChildrenDTO, and a null argument leaves the field null.
 */
public static MineFragment newInstance(MenusAuth.ChildrenDTO mineAuth) {
        MineFragment fragment = new MineFragment();
        fragment.mMineAuth=mineAuth;
        return fragment;
    }
    private MenusAuth.ChildrenDTO mMineAuth = new MenusAuth.ChildrenDTO();

    /**
     * The switch-company toggle is shown only when the cached user has a non-empty mobile; the
     * logo is loaded circle-cropped with icon_head as the error image, and icon_head is set
     * directly when no logo URL is cached.
     */
    private void setMineData() {
        if (!TextUtils.isEmpty(AppCacheHelper.getUser().getMobile())){
            mTextToggle.setVisibility(View.VISIBLE);

        }else {
            mTextToggle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(AppCacheHelper.getLogoUrl())) {
            ImageLoader.with(this)
                    .load(AppCacheHelper.getLogoUrl())
                    .circleCrop()
                    .error(R.mipmap.icon_head)
                    .into(mImgHead);
        } else {
            mImgHead.setImageResource(R.mipmap.icon_head);
        }
    }

    /**
     * 设置字体的粗细
     */
    private void setTextBold(TextView textView, boolean bold) {
        // Fake bold strokes the current typeface instead of switching fonts; a null view or paint
        // does nothing, and any Throwable is swallowed so callers never see a failure.
        try {
            if (textView != null) {
                Paint paint = textView.getPaint();
                if (paint != null) {
                    paint.setFakeBoldText(bold);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * A single handler for all bound views that dispatches on the view id, so every id listed here
     * needs a matching listener in MineFragment_ViewBinding.
     */
    @OnClick({R.id.tvName, R.id.textPhone,R.id.textPost, R.id.img_head, R.id.cl_company,  R.id.text_toggle,R.id.text_message,R.id.setting, R.id.tv_about, R.id.phone, R.id.menu, R.id.companyInfo, R.id.tv_feedback})
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvName || id == R.id.textPhone || id == R.id.textPost) {
            ActivityNavigator.launch(InformationActivity.class);

        } else if (id == R.id.img_head || id == R.id.cl_company) {
            // Both the head image and the company area open CompanyActivity, passing
            // companyMsgDetailAuth, which starts as false, under the companyAuth extra.
            Intent intent = new Intent(getActivity(), CompanyActivity.class);
            intent.putExtra("companyAuth", companyMsgDetailAuth);
            startActivity(intent);
        } else if (id == R.id.setting) {
            ActivityNavigator.launch(SettingNewActivity.class);

        } else if (id == R.id.text_message) {//消息页
            ActivityNavigator.launch(MessageActivity.class);

        } else if (id == R.id.text_toggle) {//切换公司
            //清除公司信息
            AppCacheHelper.clearCompany();
            // The cached company and the cache entry keyed by the current mobile are cleared
            // before the chooser page opens, and finishing the host activity closes the screens
            // built on the old company.
            AppCacheHelper.removeCacheValue(AppCacheHelper.getMobile());
            ActivityNavigator.launch(new Intent(getActivity(), WebActivity.class)
                    .putExtra("url", "https://mobile.example/chooseCompany?fromPage=2"));
            getActivity().finish();
        } else if (id == R.id.tv_about) {//使用手册
            ActivityNavigator.launch(HelpManualActivity.class);

        } else if (id == R.id.phone) {//联系客服
            CallPhonePermissions.requestCallPhone(this);

        } else if (id == R.id.tv_feedback) {//意见反馈
            ActivityNavigator.launch(OpinionActivity.class);

        } else if (id == R.id.companyInfo) {//企业信息补充

            // TextUtils.equals is null-safe, so a missing isBindMobile value counts as not bound
            // and sends the user to BindPhoneActivity instead of the company-info web form.
            if (TextUtils.equals(AppCacheHelper.getUser().getIsBindMobile(), "1")) {

                ActivityNavigator.launch(new Intent(getActivity(), WebActivity.class)
                        .putExtra("url", "https://mobile.example/companyInfoForm"));
            } else {
                ActivityNavigator.launch(new Intent(getActivity(), BindPhoneActivity.class));
            }

        }


    }

    /**
     * Reached only through CallPhonePermissions, after the CALL_PHONE check or grant, which is why
     * the lint warning is suppressed; it is package-private so that helper can call it.
     */
    @SuppressLint("MissingPermission")
    void showCallPhone() {
       mPresenter.callServiceLine(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper ignores every request code except its own, so other permission results pass
        // through without effect.
        CallPhonePermissions.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Starts false, so the fragment counts as visible until onHiddenChanged first reports a hide.
     */
    private boolean isFragmentHidden=false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentHidden=hidden;

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden through show/hide still gets onResume when its activity resumes, so
        // the menu and bar events are posted only while this tab is shown.
        if (!isFragmentHidden){
            EventBusHolder.getBus().post(new ActionEvent("showMenu"));
            EventBusHolder.getBus().post(new ActionEvent("setBarRed"));
        }
        // Cached values are shown first, and the presenter's later success callback then
        // overwrites the text fields with fresh data.
        setMineData();
        mPresenter.loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ActionEvent event) {

        // bindPhone re-runs the same mobile check as setMineData; back is turned into exit only
        // while this tab is visible, so a hidden tab does not close the app.
        if (event.getAction().equals("bindPhone")) {
            if (TextUtils.isEmpty(AppCacheHelper.getUser().getMobile())){
                mTextToggle.setVisibility(View.GONE);
            }else {
                mTextToggle.setVisibility(View.VISIBLE);
            }
        } else if(event.getAction().equals("back")){
            if (!isFragmentHidden){
                EventBusHolder.getBus().post(new ActionEvent("exit"));

            }
        }
    }
    private boolean companyMsgDetailAuth=false;
    /**
     * Only the exact string "1" shows the toggle; every other value hides it.
     */
    public void companyToggle(String data) {
        if (data.equals("1")) {
            mTextToggle.setVisibility(View.VISIBLE);
        } else {
            mTextToggle.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {

        if (event.getAction().equals("updateMessage")) {
        } else if (event.getAction().equals("allReadMessage")) {
        }
    }

    @Override
    public void success(Information information) {
        LogUtils.e(AppCacheHelper.getCompanyInfo().getExpirationTime()+"=============");
        // An empty position hides its label rather than showing a blank line.
        if (TextUtils.isEmpty(information.getPositionName())){
            mTextPost.setVisibility(View.GONE);
        }else {
            mTextPost.setVisibility(View.VISIBLE);
            mTextPost.setText(information.getPositionName());
        }
        Company.CompanyInfoDTO companyInfoDTO=AppCacheHelper.getCompanyInfo();

        mTvCompany.setText(companyInfoDTO.getCompanyName());
        mTextPhone.setText(information.getUserName());
        // Names longer than 8 characters are cut to their first 8 plus an ellipsis, for example
        // the 10-character ABCDEFGHIJ becomes ABCDEFGH..., while names of 8 or fewer are shown
        // whole.
        if (information.getEmployeeName().length()>8){
            mTvName.setText(information.getEmployeeName().substring(0,8)+"...");
        }else {
            mTvName.setText(information.getEmployeeName());
        }

        LogUtils.e(companyInfoDTO.getIsIdentification()+"=======getIsIdentification==========");
        // Certified and expired shows the expired badge and disables the company area and head
        // image, so CompanyActivity cannot open; certified and current re-enables both;
        // uncertified shows the warning badge and the trial banner with the remaining days from
        // getTrial and leaves the enabled state as it was.
        if (TextUtils.equals(companyInfoDTO.getIsIdentification(),"1")){//已认证企业
            if (TextUtils.equals(companyInfoDTO.getIsExpiration() ,"1")){//过期
                mLlCompanyToast.setVisibility(View.GONE);
                mTextIdentification.setText("账户已过期");
                mTextIdentification.setBackgroundResource(R.drawable.expired);
                mClCompany.setEnabled(false);
                mImgHead.setEnabled(false);
            }else {
                mClCompany.setEnabled(true);
                mImgHead.setEnabled(true);
                mLlCompanyToast.setVisibility(View.GONE);
                mTextIdentification.setText("认证企业");
                mTextIdentification.setBackgroundResource(R.drawable.textbj);
            }


        }else {//未认证企业
            mTextIdentification.setBackgroundResource(R.drawable.about_expired);
            mTextIdentification.setText("账户即将过期");
            mLlCompanyToast.setVisibility(View.VISIBLE);
            mTextDay.setText("试用期仅剩" + companyInfoDTO.getTrial() + "天；到期后公司账号将无法登陆，同时我们将清除该公司账号相关数据，请及时完成企业认证升级为标准版。");

        }


    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Building the component with MineModule(this) is what hands this fragment to the
        // presenter as its view before mPresenter is used.
        MineComponentImpl.builder()
                .setComponent(appComponent)
                .setModule(new MineModule(this))
                .build()
                .inject(this);
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container, because the fragment manager adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }
    public void launchActivity(@NonNull Intent intent) {
        IntentLauncher.launch(intent);
    }

    /**
     * Zero or negative hides the badge, 1 to 99 show the number, and anything larger is capped, so
     * 150 shows as 99+.
     */
    public void getMessageUnRead(int value) {
        if (value > 0) {
            mTextMessageNum.setVisibility(View.VISIBLE);


            if (value > 99) {
                mTextMessageNum.setText("99+");
            } else {
                mTextMessageNum.setText(String.valueOf(value));
            }


        } else {
            mTextMessageNum.setVisibility(View.GONE);
        }
    }


    /**
     * A non-empty identification flag from the details is copied into the cached company info and
     * saved again with the current logo URL, so later reads of getCompanyInfo, such as in success,
     * see the new flag.
     */
    public void getDetailsSuccess(CompanyDetails companyDetails) {
        mPresenter.loadUserInfo();
        Company.CompanyInfoDTO companyInfoDTO=AppCacheHelper.getCompanyInfo();
            if (!TextUtils.isEmpty(companyDetails.getIsIdentification())) {//企业标志

                companyInfoDTO.setIsIdentification(companyDetails.getIsIdentification());
                AppCacheHelper.saveCompanyInfo(GsonUtils.toJson(companyInfoDTO),AppCacheHelper.getLogoUrl());
            }



    }




    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void showLoading() {
        // Depends on initData having run initDialog, which creates mDialog.
        mDialog.show();
    }


    @Override
    public void hideLoading() {
        mDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Messages from the presenter appear as an info toast attached to the host activity.
        CustomToast.makeInfoToast(getActivity(), message).show();

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initDialog();
    }



    @Override
    public void killMyself() {

    }

}
