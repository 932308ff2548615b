// Stand-in for MoPub's MoPubRecyclerAdapter: wraps the app's adapter; a load for a unit in AdFill.UNITS places the local placeholder ad at the positioning's slot, any other load leaves the wrapped items as they are.
package com.mopub.nativeads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's adapter, this one does not pass calls such as onViewRecycled or getItemId on to
 * the wrapped adapter.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int AD_VIEW_TYPE = Integer.MIN_VALUE;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RecyclerView.Adapter original;
    private final int adPosition;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();
    private NativeAd ad;
    /** With an ad placed the wrapped positions shift, so every change is passed on whole. */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() {
            notifyDataSetChanged();
        }

        @Override public void onItemRangeChanged(int start, int count) {
            onChanged();
        }

        @Override public void onItemRangeInserted(int start, int count) {
            onChanged();
        }

        @Override public void onItemRangeRemoved(int start, int count) {
            onChanged();
        }

        @Override public void onItemRangeMoved(int from, int to, int count) {
            onChanged();
        }
    };

    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter originalAdapter,
                                MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        original = originalAdapter;
        adPosition = positioning.position;
        original.registerAdapterDataObserver(observer);
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    public void clearAds() {
        handler.removeCallbacksAndMessages(null);
        if (ad != null) {
            ad = null;
            notifyDataSetChanged();
        }
    }

    /** Like the real SDK, the answer comes later on the main thread; no network call is made. */
    public void loadAds(String adUnitId) {
        handler.post(() -> {
            ad = NativeAd.placeholder(adUnitId, renderers);
            if (ad != null) notifyDataSetChanged();
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        original.unregisterAdapterDataObserver(observer);
        renderers.clear();
    }

    /** The ad's position, -1 while none is placed. */
    private int slot() {
        return ad == null ? -1 : Math.min(adPosition, original.getItemCount());
    }

    private boolean isAd(int position) {
        return position == slot();
    }

    // This is private here, while the SDK offers getOriginalPosition publicly so callers can map
    // positions.
    private int originalPosition(int position) {
        return slot() >= 0 && position > slot() ? position - 1 : position;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) return new RecyclerView.ViewHolder(ad.createAdView(parent.getContext(), parent)) {
        };
        return original.onCreateViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isAd(position)) {
            ad.renderAdView(holder.itemView);
            ad.prepare(holder.itemView);
        } else {
            original.onBindViewHolder(holder, originalPosition(position));
        }
    }

    @Override public int getItemViewType(int position) {
        return isAd(position) ? AD_VIEW_TYPE : original.getItemViewType(originalPosition(position));
    }

    @Override public int getItemCount() {
        return original.getItemCount() + (ad != null ? 1 : 0);
    }
}
