/*
 * Two entrance animations for a view, each making it visible and reporting progress through a
 * RevealCallback. fadeIn resets alpha to 0 and animates it to 1 over the given duration, using the
 * callback's return values to decide whether to toggle the view's drawing cache. circularReveal
 * grows a circle from near the right edge to the view's larger side and needs API 21.
 */
package com.gardania.sears.shopyourway.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorCompat;

public class ViewAnimator {
    public static int duration = 400;


    public static void fadeIn(final View view, int duration, final RevealCallback callback) {
        // Visibility and alpha are set before the animator is created, so the fade starts from
        // fully transparent whatever alpha the view had.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.f);

        ViewPropertyAnimatorListener listener = null;

        // With a null callback no listener is set and the drawing cache is never touched;
        // otherwise the cache is enabled at start and disabled at end only when the callback
        // returns false.
        if (callback != null) {
            listener = new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationCancel(View view) {

                }

                @Override
                public void onAnimationEnd(View view) {
                    if (!callback.onRevealEnd(view))
                        view.setDrawingCacheEnabled(false);
                }

                @Override
                public void onAnimationStart(View view) {
                    if (!callback.onRevealStart(view))
                        view.setDrawingCacheEnabled(true);
                }
            };
        }


        ViewPropertyAnimatorCompat animation = androidx.core.view.ViewCompat.animate(view);
        animation.alpha(1f);
        animation.setDuration(duration);
        animation.setListener(listener);
    }


    @TargetApi(21)
    public static void circularReveal(final View view, final RevealCallback callback) {
        // 24dp in pixels: at density 2.0 this is 48 px, so on a 400x200 view the circle centers at
        // (352, 100) and grows from radius 0 to 400.
        int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, view.getResources().getDisplayMetrics());

        Animator anim = ViewAnimationUtils.createCircularReveal(view, view.getWidth() - offset, view.getHeight() / 2, 0, Math.max(view.getWidth(), view.getHeight()));

        view.setVisibility(View.VISIBLE);
        // The callback is called without a null check here, and its return values are ignored.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                callback.onRevealCancel(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onRevealEnd(view);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                callback.onRevealStart(view);
            }
        });

        anim.start();
    }


    public interface RevealCallback {
        public boolean onRevealStart(View view);

        boolean onRevealCancel(View view);

        public boolean onRevealEnd(View view);
    }
}
