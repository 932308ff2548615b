package com.gardania.sears.shopyourway.ui.fragments.spin;

import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.gardania.sears.shopyourway.spin.AssetSpinAnimationSource;
import com.gardania.sears.shopyourway.spin.SpinAnimationSource;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Reads the wheel animations as Lottie JSON from local file paths held in the URL fields. A file
 * that is missing or is no animation is replaced by the bundled animation for the same step.
 */
class FileSpinAnimationLoader extends SpinAnimationLoader {

    private static final String TAG = "FileSpinAnimationLoader";

    private final SpinAnimationLoader bundled;

    FileSpinAnimationLoader(SpinWheelView view, SpinAnimationSource source) {
        super(view, source);
        bundled = new UrlSpinAnimationLoader(view, new AssetSpinAnimationSource());
    }

    @Override
    void playSpinAnimation(LottieComposition startAnimation) {
        try {
            LottieCompositionFactory.fromJsonInputStream(new FileInputStream(getSpinUrl()), null)
                    .addListener(spinAnimation -> onAnimationsReady(startAnimation, spinAnimation))
                    .addFailureListener(e -> {
                        if (view != null) bundled.playSpinAnimation(startAnimation);
                    });
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Failed to load remote wheel spinning animation", e);
            bundled.playSpinAnimation(startAnimation);
        }
    }

    @Override
    void loadEndAnimation() {
        try {
            LottieCompositionFactory.fromJsonInputStream(new FileInputStream(getEndUrl()), null)
                    .addListener(this::onEndAnimationLoaded)
                    .addFailureListener(e -> {
                        if (view != null) bundled.loadEndAnimation();
                    });
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Failed to load remote wheel end animation", e);
            bundled.loadEndAnimation();
        }
    }

    @Override
    void loadStartAnimation() {
        try {
            // The spin animation is only requested from the start callback, so a start file that
            // cannot be read hands the whole sequence to the bundled animations.
            LottieCompositionFactory.fromJsonInputStream(new FileInputStream(getStartUrl()), null)
                    .addListener(this::onStartAnimationLoaded)
                    .addFailureListener(e -> {
                        if (view != null) bundled.loadStartAnimation();
                    });
        } catch (FileNotFoundException e) {
            Log.e(TAG, "Failed to load remote wheel start animation", e);
            bundled.loadStartAnimation();
        }
    }

    @Override
    void detach() {
        super.detach();
        bundled.detach();
    }
}
