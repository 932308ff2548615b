package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.gardania.sears.shopyourway.spin.SpinAnimationSource;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Reads the wheel animations as Lottie JSON from local file paths held in the URL fields.
 */
class FileSpinAnimationLoader extends SpinAnimationLoader {

    private static final String TAG = "l0";

    FileSpinAnimationLoader(SpinWheelView presenter, SpinAnimationSource source) {
        super(presenter, source);
    }

    @Override
    void playSpinAnimation(LottieComposition startAnimation) {
        try {
            // A missing file is only logged. No callback fires, so the view never gets the spin
            // animation and the sequence stops here.
            LottieCompositionFactory.fromJsonInputStream(new FileInputStream(getSpinUrl()), null)
                    .addListener(spinAnimation -> onAnimationsReady(startAnimation, spinAnimation));
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Failed to load remote wheel spinning animation", e);
        }
    }

    @Override
    void loadEndAnimation() {
        try {
            // On a missing file the view never receives an end animation.
            LottieCompositionFactory.fromJsonInputStream(new FileInputStream(getEndUrl()), null)
                    .addListener(this::onEndAnimationLoaded);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Failed to load remote wheel end animation", e);
        }
    }

    @Override
    void loadStartAnimation() {
        try {
            // If this file is missing, nothing else loads, because the spin animation is only
            // requested from the start callback.
            LottieCompositionFactory.fromJsonInputStream(new FileInputStream(getStartUrl()), null)
                    .addListener(this::onStartAnimationLoaded);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Failed to load remote wheel start animation", e);
        }
    }
}
