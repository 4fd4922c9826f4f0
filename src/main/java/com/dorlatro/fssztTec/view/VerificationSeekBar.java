package com.dorlatro.fssztTec.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * The slider of the "drag to the end" check: a drag must start on the thumb, so a tap on the
 * track cannot jump to the end.
 */
public class VerificationSeekBar extends SeekBar {

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getThumb() != null) {
            Rect thumb = new Rect(getThumb().getBounds());
            thumb.offset(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            // A little slack around the thumb, half its width on each side.
            thumb.inset(-thumb.width() / 2, -thumb.height());
            if (!thumb.contains((int) event.getX(), (int) event.getY())) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }
}
