// Stand-in for the Facebook adapter's FacebookAdRenderer for MoPub native ads, with its FacebookViewBinder.
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

public class FacebookAdRenderer implements MoPubAdRenderer {
    private final FacebookViewBinder viewBinder;

    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public static class FacebookViewBinder {
        final int layoutId;
        final Map<String, Integer> viewIds;

        private FacebookViewBinder(Builder builder) {
            layoutId = builder.layoutId;
            viewIds = new HashMap<>(builder.viewIds);
        }

        public static class Builder {
            private final int layoutId;
            private final Map<String, Integer> viewIds = new HashMap<>();

            public Builder(int layoutId) {
                this.layoutId = layoutId;
            }

            public Builder titleId(int id) {
                viewIds.put("titleId", id);
                return this;
            }

            public Builder textId(int id) {
                viewIds.put("textId", id);
                return this;
            }

            public Builder mediaViewId(int id) {
                viewIds.put("mediaViewId", id);
                return this;
            }

            public Builder adIconViewId(int id) {
                viewIds.put("adIconViewId", id);
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                viewIds.put("adChoicesRelativeLayoutId", id);
                return this;
            }

            public Builder callToActionId(int id) {
                viewIds.put("callToActionId", id);
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder(this);
            }
        }
    }
}
