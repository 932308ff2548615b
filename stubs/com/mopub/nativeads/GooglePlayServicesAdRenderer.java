// Stand-in for the AdMob adapter's GooglePlayServicesAdRenderer for MoPub native ads; the stand-in serves no AdMob ads, so it never renders.
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer implements MoPubAdRenderer {
    private final MediaViewBinder viewBinder;

    public GooglePlayServicesAdRenderer(MediaViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
