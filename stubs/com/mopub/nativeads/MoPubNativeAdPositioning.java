// Stand-in for MoPub's MoPubNativeAdPositioning: server positioning, which here never places an ad.
package com.mopub.nativeads;

public final class MoPubNativeAdPositioning {
    private MoPubNativeAdPositioning() {
    }

    public static MoPubServerPositioning serverPositioning() {
        return new MoPubServerPositioning();
    }

    public static final class MoPubServerPositioning {
        private MoPubServerPositioning() {
        }
    }
}
