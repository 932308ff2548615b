/*
 * Base for loaders that fetch the wheel's start, spin and end Lottie animations and hand them to a
 * SpinWheelView. The constructor reads all three animation names from the source once. Subclasses
 * load them and call back into onStartAnimationLoaded, which requests the spin animation and so
 * leads on to onAnimationsReady. detach clears the shared view field, and each callback checks it,
 * so results that arrive later are dropped.
 */
package com.gardania.sears.shopyourway.ui.fragments.spin;

import com.airbnb.lottie.LottieComposition;
import com.gardania.sears.shopyourway.spin.SpinAnimationSource;

abstract class SpinAnimationLoader {

    private String startUrl;
    private String spinUrl;
    private String endUrl;
    SpinWheelView view;

    SpinAnimationLoader(SpinWheelView view, SpinAnimationSource source) {
        this.view = view;
        // This calls view.getWinValue, so the view must be able to answer it while the loader
        // is being constructed.
        readConfig(source);
    }

    private void readConfig(SpinAnimationSource source) {
        source.prepare();
        startUrl = source.getStartAnimation();
        spinUrl = source.getSpinningAnimation();
        // The end animation is chosen from the win value at construction, so a later change to the
        // win value does not change it.
        endUrl = source.getWinAnimation(view.getWinValue());
    }

    void onEndAnimationLoaded(LottieComposition result) {
        if (view != null) {
            view.setEndAnimation(result);
        }
    }

    void onStartAnimationLoaded(LottieComposition result) {
        if (view != null) {
            playSpinAnimation(result);
        }
    }

    abstract void loadEndAnimation();

    abstract void loadStartAnimation();

    String getStartUrl() {
        return startUrl;
    }

    String getEndUrl() {
        return endUrl;
    }

    String getSpinUrl() {
        return spinUrl;
    }

    void onAnimationsReady(LottieComposition startAnimation, LottieComposition spinAnimation) {
        if (view != null) {
            view.showStartAndSpinAnimations(startAnimation, spinAnimation);
        }
    }

    void detach() {
        view = null;
    }

    abstract void playSpinAnimation(LottieComposition startAnimation);
}
