package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.gardania.sears.shopyourway.ui.view.BaseView;

/**
 * View side of the spin loaders. Callbacks reach it only while the loader is attached.
 */
public interface SpinWheelView extends BaseView {

    void onSpinAnimation(LottieComposition endAnimation);

    void onSpinAndEndAnimations(LottieComposition startAnimation, LottieComposition spinAnimation);

    void onWheelReset();

    void showMessage2(String message);

    /**
     * Read once, when a loader is built, to choose the end animation.
     */
    WinValue getWinValue();

    Context getContext();

}
