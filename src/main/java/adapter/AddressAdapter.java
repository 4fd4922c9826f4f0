/*
 * Binds two row kinds into one shared layout, and convert picks the kind by the item's runtime
 * type. A MapAddress row hides the phone and action views and shows the check icon only for the
 * checked place. Any other item is treated as an Address: it shows receiver, phone, area plus
 * detail and a default label, and registers clicks on its action children.
 */
package adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlatro.fssztTec.R;
import com.dorlatro.fssztTec.mvp.model.entity.Address;
import com.dorlatro.fssztTec.mvp.model.entity.MapAddress;

/**
 * Address rows: delivery addresses (Address, with default / edit / delete actions) or the places
 * of the map screen (MapAddress, the checked one marked).
 */
public class AddressAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public AddressAdapter() {
        // Passing null data starts the adapter with no rows; the list is supplied later through
        // the base adapter.
        super(R.layout.recycler_item_address, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        // Any item that is not a MapAddress falls through to the Address cast, so a third item
        // type would throw ClassCastException.
        if (item instanceof MapAddress) {
            MapAddress place = (MapAddress) item;
            // Both branches set the same three visibilities, so a recycled row that last showed
            // the other kind is reset correctly.
            holder.setText(R.id.tv_name, place.getName()).setText(R.id.tv_address, place.getAddress())
                    .setGone(R.id.tv_phone, true).setGone(R.id.ll_action, true).setGone(R.id.iv_right, !place.isCheck());
            // The icon is set on every bind because the Address branch swaps in the edit icon.
            holder.<ImageView>getView(R.id.iv_right).setImageResource(android.R.drawable.checkbox_on_background);
            return;
        }
        Address address = (Address) item;
        // The address name wins and the plain address is only a fallback, e.g. name "" with
        // address "X" gives "X".
        String area = TextUtils.isEmpty(address.getAddressName()) ? address.getAddress() : address.getAddressName();
        // Null parts become "", and Integer.valueOf(1).equals treats a null isDefault as not
        // default without unboxing.
        holder.setText(R.id.tv_name, address.getReceiveMan()).setText(R.id.tv_phone, address.getReceiveMobile())
                .setText(R.id.tv_address, (area == null ? "" : area) + " " + (address.getAddressDtl() == null ? "" : address.getAddressDtl()))
                .setText(R.id.tv_set, Integer.valueOf(1).equals(address.getIsDefault()) ? "默认地址" : "设为默认")
                .setGone(R.id.tv_phone, false).setGone(R.id.ll_action, false).setGone(R.id.iv_right, false)
                .addOnClickListener(R.id.tv_set, R.id.tv_delete, R.id.tv_address_status, R.id.tv_name, R.id.iv_right, R.id.ll_info);
        holder.<ImageView>getView(R.id.iv_right).setImageResource(android.R.drawable.ic_menu_edit);
    }
}
