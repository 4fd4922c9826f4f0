package app.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line between the rows of a list, with margins at its two ends.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final boolean vertical;
    private final Paint paint = new Paint();
    private int size;
    private int marginStart;
    private int marginEnd;

    /**
     * orientation is the list's: 1 for a vertical list (lines between rows), 0 for a horizontal
     * one; size is the line thickness in pixels until a style is set.
     */
    public DividerItemDecoration(Context context, int orientation, int size) {
        this.context = context;
        this.vertical = orientation == RecyclerView.VERTICAL;
        this.size = size;
    }

    /**
     * Colour resource, thickness and the two end margins, all sizes in dp.
     */
    public void setDividerStyle(int colorRes, int sizeDp, float marginStartDp, float marginEndDp) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setColor(ContextCompat.getColor(context, colorRes));
        size = Math.round(sizeDp * density);
        marginStart = Math.round(marginStartDp * density);
        marginEnd = Math.round(marginEndDp * density);
    }

    public void setDivider(int colorRes, int sizeDp, int marginStartDp, int marginEndDp) {
        setDividerStyle(colorRes, sizeDp, marginStartDp, marginEndDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (vertical) outRect.set(0, 0, 0, size);
        else outRect.set(0, 0, size, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (size <= 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (vertical) {
                int top = child.getBottom();
                canvas.drawRect(parent.getPaddingLeft() + marginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - marginEnd, top + size, paint);
            } else {
                int left = child.getRight();
                canvas.drawRect(left, parent.getPaddingTop() + marginStart, left + size,
                        parent.getHeight() - parent.getPaddingBottom() - marginEnd, paint);
            }
        }
    }
}
