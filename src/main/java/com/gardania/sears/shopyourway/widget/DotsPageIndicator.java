/*
 * View that draws one dot per page of the attached ViewPager, with the current page in the primary
 * colour. It registers itself as the pager's page-change listener: onPageSelected moves the
 * highlight, and all three callbacks are passed on to the optional outside listener. Size and dot
 * positions come from the adapter's count together with a 4 dp radius and an 8 dp gap.
 */
package com.gardania.sears.shopyourway.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.sears.winit.R;

/**
 * One dot per pager page, the current one highlighted. Page changes of the pager are passed on
 * to the listener set with setOnPageChangeListener.
 */
public class DotsPageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private final int selectedColor;
    private final int dotColor;
    /**
     * Null until setViewPager is called. Until then the count is 0, so the view measures to its
     * padding only and draws no dots.
     */
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentPage;

    public DotsPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 8 * density;
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        dotColor = ContextCompat.getColor(context, R.color.grey_300);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Reads the current page at attach time, because onPageSelected fires only on later
        // changes.
        currentPage = viewPager.getCurrentItem();
        // The width depends on the page count, so the view is both re-measured and redrawn.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example: 3 pages at density 2 give radius 8 and gap 16, so the width is 3 * 16 + 2 * 16
        // = 80 px. The height is 16 px.
        int width = count == 0 ? 0 : (int) Math.ceil(count * 2 * radius + (count - 1) * gap);
        int height = (int) Math.ceil(2 * radius);
        // resolveSize keeps the desired size unless the parent's measure spec limits it.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? selectedColor : dotColor);
            // Dot i is centred at left padding + radius + i * (diameter + gap), on one row just
            // under the top padding.
            canvas.drawCircle(getPaddingLeft() + radius + i * (2 * radius + gap), getPaddingTop() + radius, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Only a page selection changes the highlight. Scroll progress is passed on but not drawn.
        currentPage = position;
        invalidate();
        if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
    }
}
