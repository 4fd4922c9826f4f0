/*
 * Screen for creating or editing a bank account, with the bank chosen from a wheel picker and a
 * default flag. onInitData reads the intent extras, prefills the form from an existing account and
 * then attaches the card-number spacing watcher. A click on the bank field asks the presenter for
 * the bank list, which returns through showBankTypes and opens the picker at the current bank.
 * Saving strips the grouping spaces and picks one of four presenter calls by whether an account
 * was passed and by isTemporary; showEmptyBanks posts "newBank" and closes the screen.
 */
package com.dorlatro.fssztTec.mvp.ui.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.base.BaseSupportActivity;
import com.dorlatro.fssztTec.mvp.model.entity.Account;
import com.dorlatro.fssztTec.mvp.model.entity.BankType;
import com.dorlatro.fssztTec.mvp.presenter.mine.NewBankPresenter;
import com.dorlatro.fssztTec.view.SpaceText;

import com.contrarywind.adapter.ArrayWheelAdapter;
import app.di.NewBankComponentImpl;
import app.component.AppComponent;
import dialog.DialogBuilder;
import event.ActionEvent;
import bus.EventBusHolder;
import app.contract.BankView;
import app.di2.NewBankModule;
import app.ui.util.CustomToast;
import app.ui.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建/编辑 银行卡账号
 */
public class NewBankActivity extends BaseSupportActivity<NewBankPresenter> implements BankView {

    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_bank)
    TextView mEditBank;
    @BindView(R.id.edit_card)
    EditText mEditCard;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.tv_right)
    TextView mTextRight;
    @BindView(R.id.switch_default)
    CheckBox mSwitchDefault;

    /**
     * Account from the "data" extra; non-null makes save call an update method and is what the
     * delete dialog receives.
     */
    private Account.AccountListDTO account;

    /**
     * Read from the "merChantsId" extra and sent only by the merchant presenter calls.
     */
    private String merchantsId = "";
    /**
     * isTemporary selects the merchant calls and the custom title; isEdit only shows the delete
     * text.
     */
    private boolean isTemporary = false, isEdit = false;
    /**
     * Latest list from showBankTypes; the picker wheel's position indexes into it.
     */
    private List<BankType> bankTypes = new ArrayList<>();

    private String bankId;
    /**
     * Wheel position the picker opens at; kept between openings and updated by name match in
     * showBankTypes.
     */
    private int selectedBankIndex = 0;
    @Override
    public void onInitData(@Nullable Bundle savedInstanceState) {
        // The title depends on whether an account was passed, while the delete text depends only
        // on isEdit.
        account = (Account.AccountListDTO) getIntent().getSerializableExtra("data");
        isTemporary = getIntent().getBooleanExtra("isShowTemporary", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (null == account) {
            setTitle(isTemporary ? "自定义账户" : "新建银行账户");
        } else {
            setTitle("修改银行账户");
        }
        merchantsId = getIntent().getStringExtra("merChantsId");
        StatusBarUtils.setStatusBar(this, true, true, Color.WHITE);
        if (null != account) {
            fillForm();
        }
        if(isEdit){
            mTextRight.setText("删除");
            mTextRight.setVisibility(View.VISIBLE);
        }else{
            mTextRight.setVisibility(View.GONE);
        }
        //为银行卡添加分割线
        // fillForm runs before this watcher is attached, so a prefilled number arrives already
        // grouped by the regex.
        mEditCard.addTextChangedListener(new SpaceText(mEditCard));
    }

    private void fillForm() {
        //为银行卡添加分割线
        String cardNumber = account.getAccountId().replaceAll("\\d{4}(?!$)", "$0 ");
        mEditBank.setText(account.getAccountBank());
        mEditCard.setText(cardNumber);
        mEditName.setText(account.getAccountName());
        mEditPhone.setText(account.getAccountPhone());
        // A null isDefault leaves the box unchanged; the check avoids unboxing null.
        if(null != account.getIsDefault()){
            mSwitchDefault.setChecked(account.getIsDefault() == 1);
        }
    }

    @Override
    public void showEmptyBanks() {
        // View callback that posts "newBank" on the bus and closes the screen.
        EventBusHolder.getInstance().post(new ActionEvent("newBank"));
        finish();
    }

    private void showBankPicker() {
        // Reuses the three-wheel picker layout with the province and city wheels hidden, so only
        // the wheel with id area shows banks.
        DialogBuilder builder = DialogBuilder.build(this, R.layout.layout_address_picker).setWidthRatio(1.0)
                .setHeightRatio(0.3).setGravity(Gravity.BOTTOM);
        // Outside taps do not close it; only the sure and cancel buttons do.
        builder.setCanceledOnTouchOutside(false);
        WheelView provinceSp = builder.findViewById(R.id.province);
        WheelView citySp = builder.findViewById(R.id.city);
        WheelView bankSp = builder.findViewById(R.id.area);
        provinceSp.setVisibility(View.GONE);
        citySp.setVisibility(View.GONE);
        ArrayWheelAdapter bankAdapter = new ArrayWheelAdapter(bankTypes);
        bankSp.setAdapter(bankAdapter);
        provinceSp.setCyclic(false);
        citySp.setCyclic(false);
        bankSp.setCyclic(false);
        // Opens at the remembered index, e.g. 2 if the field's text matched the third bank in
        // showBankTypes.
        bankSp.setCurrentItem(selectedBankIndex);
        builder.setViewClickListener(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View v, DialogBuilder builder1) {
                // Sure dismisses first, then stores the wheel position, the bank id and the bank
                // name shown in the field.
                builder1.dismiss();
                selectedBankIndex = bankSp.getCurrentItem();
                bankId = bankTypes.get(bankSp.getCurrentItem()).getBankId();
                String bankStr = bankTypes.get(bankSp.getCurrentItem()).getBankName();
                mEditBank.setText(bankStr);
            }
        }, R.id.tv_sure).setViewClickListener(new DialogBuilder.DialogButtonListener() {
            @Override
            public void onClick(View v, DialogBuilder builder1) {
                builder1.dismiss();
            }
        }, R.id.tv_cancel).show();
    }

    /**
     * 保存
     */
    private void saveAccount() {
        // The card number goes out without the grouping spaces the field shows.
        if (account != null) {
            // Merchant calls add merchantsId, and update calls also pass the original account; the
            // default flag goes as 1 when checked, else 0.
            if (isTemporary) {
                mPresenter.updateMerchantBankAccount(mEditName.getText().toString(), mEditBank.getText().toString(),
                        mEditCard.getText().toString().replace(" ", ""), mEditPhone.getText().toString(), account, merchantsId, mSwitchDefault.isChecked() ? 1 : 0);
            } else {
                mPresenter.updateBankAccount(mEditName.getText().toString(), mEditBank.getText().toString(),
                        mEditCard.getText().toString().replace(" ", ""), mEditPhone.getText().toString(), account, mSwitchDefault.isChecked() ? 1 : 0);
            }
        } else {
            if (isTemporary) {
                mPresenter.addMerchantBankAccount(mEditName.getText().toString(), mEditBank.getText().toString(),
                        mEditCard.getText().toString().replace(" ", ""), mEditPhone.getText().toString(), merchantsId, mSwitchDefault.isChecked() ? 1 : 0);
            } else {
                mPresenter.addBankAccount(mEditName.getText().toString(), mEditBank.getText().toString(),
                        mEditCard.getText().toString().replace(" ", ""), mEditPhone.getText().toString(), mSwitchDefault.isChecked() ? 1 : 0);
            }
        }
    }


    @Override
    public void hideLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.edit_bank, R.id.tv_save, R.id.tv_right, R.id.switch_default})
    protected void onClick(View view) {
        switch (view.getId()) {
            // The bank field only requests the list, and the picker opens later from
            // showBankTypes. switch_default has no case, so a click only toggles the box.
            case R.id.edit_bank:
                mPresenter.loadBankTypes(); //获取银行分类
                break;
            case R.id.tv_save:
                saveAccount();
                break;
            case R.id.tv_right:
                mPresenter.showDeleteBankDialog(this, account);
                break;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the application component and a module that wraps this view,
        // then injects into this activity.
        NewBankComponentImpl
                .builder()
                .setComponent(appComponent)
                .setModule(new NewBankModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        CustomToast.makeInfoToast(this, message).show();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_bank;
    }

    @Override
    public void showBankTypes(List<BankType> bankTypes) {
        //设置 选择器dialog
        this.bankTypes = bankTypes;
        // With text in the bank field, every bank is scanned and the last name match wins; indexOf
        // gives the first element equal to it. Without a match the previous index stays.
        if (!TextUtils.isEmpty(mEditBank.getText().toString())) {
            for (BankType bankType : this.bankTypes) {
                if (bankType.getBankName().equals(mEditBank.getText().toString())) {
                    selectedBankIndex = this.bankTypes.indexOf(bankType);
                }
            }
        }
        // The picker opens even when the field is empty, at the previous index.
        showBankPicker();
    }
}
