/*
 * A CoordinatorLayout behavior that lifts the view it is attached to so that a Snackbar shown in
 * the same layout does not cover it.
 */
package com.gardania.sears.shopyourway.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class CardUpBehavior extends CoordinatorLayout.Behavior<View> {

    public CardUpBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Makes the coordinator call onDependentViewChanged whenever a snackbar's layout or
        // position changes.
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Moves the view up by the visible height of the snackbar.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }
}
