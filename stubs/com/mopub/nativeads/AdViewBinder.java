// Stand-in support (the ads SDK has no such class): what ViewBinder, MediaViewBinder and FacebookViewBinder share, the ad layout and the ids of its views by field name.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public abstract class AdViewBinder {
    final int layoutId;
    final Map<String, Integer> viewIds;

    AdViewBinder(Builder<?> builder) {
        layoutId = builder.layoutId;
        viewIds = new HashMap<>(builder.viewIds);
    }

    View inflate(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    void setText(View adView, String field, CharSequence text) {
        Integer id = viewIds.get(field);
        if (id != null) ((TextView) adView.findViewById(id)).setText(text);
    }

    @SuppressWarnings("unchecked")
    abstract static class Builder<B extends Builder<B>> {
        final int layoutId;
        final Map<String, Integer> viewIds = new HashMap<>();

        Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        B put(String field, int id) {
            viewIds.put(field, id);
            return (B) this;
        }
    }
}
