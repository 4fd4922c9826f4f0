// Stand-in for Android-PickerView's WheelView: draws the current item with two neighbours on each
// side; a vertical swipe moves the selection by one item per item height swiped.
package com.contrarywind.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;

public class WheelView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private WheelAdapter<?> adapter;
    private boolean cyclic = true;
    private int currentItem;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Index shown offset rows from the current one, or -1 past the ends of a non-cyclic wheel. */
    private int indexAt(int offset) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return -1;
        int i = currentItem + offset;
        if (cyclic) return Math.floorMod(i, count);
        return i < 0 || i >= count ? -1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * 5), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This draws five flat rows with no divider lines, while the library draws its visible
        // item count on a curved wheel.
        for (int offset = -2; offset <= 2; offset++) {
            int i = indexAt(offset);
            if (i < 0) continue;
            Object item = adapter.getItem(i);
            String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f + offset * itemHeight + paint.getTextSize() / 3, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The selection jumps only once the finger lifts, with no scrolling while dragging, no
            // fling and no tap-to-select, all of which the library's wheel does.
            int steps = Math.round((downY - event.getY()) / itemHeight);
            int count = adapter == null ? 0 : adapter.getItemsCount();
            if (steps != 0 && count > 0) {
                int i = currentItem + steps;
                setCurrentItem(cyclic ? Math.floorMod(i, count) : Math.max(0, Math.min(count - 1, i)));
            }
        }
        return true;
    }
}
