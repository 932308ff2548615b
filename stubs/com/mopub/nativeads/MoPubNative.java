// Stand-in for MoPub's MoPubNative: a request answers with the local placeholder ad when its unit is in AdFill.UNITS, else with no fill; no network call.
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MoPubNative {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();
    private final String adUnitId;
    private MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    /** Like the real SDK, the answer comes later on the main thread. */
    public void makeRequest() {
        handler.post(() -> {
            if (listener == null) return;
            NativeAd ad = NativeAd.placeholder(adUnitId, renderers);
            // NETWORK_NO_FILL is the only error ever reported, even when no
            // MoPubStaticNativeAdRenderer is registered; the SDK has many more error codes.
            if (ad != null) listener.onNativeLoad(ad);
            else listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
        });
    }

    public void destroy() {
        listener = null;
        renderers.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
