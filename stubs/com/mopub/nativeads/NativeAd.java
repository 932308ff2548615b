// Stand-in for MoPub's NativeAd: the type the callers render. The stand-in's only ad is a local placeholder, served for the units in AdFill.UNITS.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.common.AdFill;

import java.util.List;

public abstract class NativeAd {
    public abstract View createAdView(Context context, ViewGroup parent);

    public abstract void renderAdView(View view);

    public abstract void prepare(View view);

    /**
     * The placeholder for a unit that fills, drawn by the static renderer (the one the SDK matches
     * to its own ads); null, no fill, otherwise.
     */
    static NativeAd placeholder(String adUnitId, List<MoPubAdRenderer> renderers) {
        if (!AdFill.UNITS.contains(adUnitId)) return null;
        for (MoPubAdRenderer renderer : renderers) {
            if (renderer instanceof MoPubStaticNativeAdRenderer) {
                AdViewBinder binder = ((MoPubStaticNativeAdRenderer) renderer).viewBinder;
                return new NativeAd() {
                    @Override public View createAdView(Context context, ViewGroup parent) {
                        return binder.inflate(context, parent);
                    }

                    @Override public void renderAdView(View view) {
                        binder.setText(view, "titleId", "Ad");
                        binder.setText(view, "textId", "Placeholder for " + adUnitId);
                        binder.setText(view, "callToActionId", "Learn more");
                    }

                    // This does nothing for the placeholder; the SDK's prepare sets up impression
                    // and click tracking.
                    @Override public void prepare(View view) {
                    }
                };
            }
        }
        return null;
    }
}
