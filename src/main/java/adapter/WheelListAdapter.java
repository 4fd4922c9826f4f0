package adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Wheel adapter over a list. The wheel shows an item's getPickerViewText() when it implements
 * IPickerViewData, otherwise its toString().
 */
public class WheelListAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public WheelListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }
}
