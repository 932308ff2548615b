/*
 * Callbacks a spin wheel screen offers to the animation loaders: it receives loaded Lottie
 * animations, reports the win value and supplies a Context for asset loading.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.gardania.sears.shopyourway.ui.view.BaseView;

public interface SpinWheelView extends BaseView {

    void setEndAnimation(LottieComposition endAnimation);

    void showStartAndSpinAnimations(LottieComposition startAnimation, LottieComposition spinAnimation);

    void hideProductName();

    void showProductName(String productName);

    WinValue getWinValue();

    Context getContext();

}
