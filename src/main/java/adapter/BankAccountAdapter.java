package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.mvp.model.entity.Account;

/**
 * Bank account rows, in the address row layout: holder, phone, bank and card number, with
 * default / edit / delete actions.
 */
public class BankAccountAdapter extends BaseQuickAdapter<Account.AccountListDTO, BaseViewHolder> {

    public BankAccountAdapter() {
        super(R.layout.recycler_item_address, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Account.AccountListDTO account) {
        // The card number in groups of four, e.g. "6222 0000 1111 2".
        String card = account.getAccountId() == null ? "" : account.getAccountId().replaceAll("\\d{4}(?!$)", "$0 ");
        holder.setText(R.id.tv_name, account.getAccountName()).setText(R.id.tv_phone, account.getAccountPhone())
                .setText(R.id.tv_address, account.getAccountBank() + "  " + card)
                .setText(R.id.tv_set, Integer.valueOf(1).equals(account.getIsDefault()) ? "默认账户" : "设为默认")
                .setGone(R.id.iv_right, true)
                .addOnClickListener(R.id.tv_set, R.id.tv_delete, R.id.tv_address_status);
    }
}
