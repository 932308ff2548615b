// Stand-in for MoPub's MoPubAdRenderer: the common type of the renderers registered with a loader.
package com.mopub.nativeads;

/**
 * This interface is empty here; the SDK's renderer interface declares createAdView, renderAdView
 * and supports.
 */
public interface MoPubAdRenderer {
}
