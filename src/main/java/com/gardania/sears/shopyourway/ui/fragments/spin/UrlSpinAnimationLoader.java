package com.gardania.sears.shopyourway.ui.fragments.spin;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.gardania.sears.shopyourway.spin.SpinAnimationSource;

/**
 * Loads the start, spin and end wheel animations from the app's bundled assets named by the source.
 * Each result goes back through the base-class callbacks.
 */
class UrlSpinAnimationLoader extends SpinAnimationLoader {

    UrlSpinAnimationLoader(SpinWheelView view, SpinAnimationSource source) {
        super(view, source);
    }

    @Override
    void playSpinAnimation(LottieComposition startAnimation) {
        // The spin animation is requested only after the start animation has arrived, so the view
        // gets both together.
        LottieCompositionFactory.fromAsset(view.getContext(), getSpinUrl())
                .addListener(spinAnimation -> onAnimationsReady(startAnimation, spinAnimation));
    }

    @Override
    void loadStartAnimation() {
        LottieCompositionFactory.fromAsset(view.getContext(), getStartUrl())
                .addListener(this::onStartAnimationLoaded);
    }

    @Override
    void loadEndAnimation() {
        LottieCompositionFactory.fromAsset(view.getContext(), getEndUrl())
                .addListener(this::onEndAnimationLoaded);
    }
}
