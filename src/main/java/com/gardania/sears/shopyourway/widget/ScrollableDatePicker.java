/*
 * DatePicker forced into spinner mode. On each new touch it stops its parent from taking the
 * gesture, so the spinners receive the drag.
 */
package com.gardania.sears.shopyourway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.DatePicker;

/**
 * Date picker with scrolling spinners that keeps its touch gestures from the scrolling parent
 * (the birthday dialog), so the spinners scroll instead of the dialog.
 */
public class ScrollableDatePicker extends DatePicker {

    public ScrollableDatePicker(Context context, AttributeSet attrs) {
        // No default style: without the theme's calendar mode the picker is built as spinners.
        super(context, attrs, 0);
        // Hides the calendar that spinner mode can show beside the spinners.
        setCalendarViewShown(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // Requested once per gesture. A ViewGroup resets this flag when a new gesture starts,
            // so it must be set again on every ACTION_DOWN.
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}
