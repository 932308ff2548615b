/*
 * Adds a 14dp horizontal gap before the first item and after the last item of a RecyclerView.
 * Items in between get no offset.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
        // Converts 14dp to pixels, and the cast truncates. For example, at a density of 2.0 this
        // gives 28px, and at 1.5 it gives 21px.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, displayMetrics);

        boolean isStart = parent.getChildAdapterPosition(view) == 0;
        // A list with a single item marks it as both start and end, so it gets both margins.
        boolean isEnd = parent.getChildAdapterPosition(view) == state.getItemCount() - 1;

        if (isStart) {
            outRect.left = margin;
        }

        if (isEnd) {
            outRect.right = margin;
        }
    }
}
