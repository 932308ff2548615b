// Stand-in for MoPub's MoPubNativeAdPositioning: server positioning, where the stand-in's "server" puts one ad at position 2.
package com.mopub.nativeads;

public final class MoPubNativeAdPositioning {
    private MoPubNativeAdPositioning() {
    }

    public static MoPubServerPositioning serverPositioning() {
        return new MoPubServerPositioning();
    }

    public static final class MoPubServerPositioning {
        /**
         * This position is fixed here, while the SDK reads ad positions from its ad server.
         */
        final int position = 2;

        private MoPubServerPositioning() {
        }
    }
}
