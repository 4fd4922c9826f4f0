// Stand-in for Android-PickerView's ArrayWheelAdapter: a wheel adapter over a list. The wheel shows an
// item's getPickerViewText() when it implements IPickerViewData, otherwise its toString().
package com.contrarywind.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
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
