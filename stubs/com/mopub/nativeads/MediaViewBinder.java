// Stand-in for MoPub's MediaViewBinder: the ad layout and the ids of its views.
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

public class MediaViewBinder {
    final int layoutId;
    final Map<String, Integer> viewIds;

    private MediaViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        viewIds = new HashMap<>(builder.viewIds);
    }

    public static class Builder {
        private final int layoutId;
        private final Map<String, Integer> viewIds = new HashMap<>();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mediaLayoutId(int id) {
            viewIds.put("mediaLayoutId", id);
            return this;
        }

        public Builder iconImageId(int id) {
            viewIds.put("iconImageId", id);
            return this;
        }

        public Builder titleId(int id) {
            viewIds.put("titleId", id);
            return this;
        }

        public Builder textId(int id) {
            viewIds.put("textId", id);
            return this;
        }

        public Builder callToActionId(int id) {
            viewIds.put("callToActionId", id);
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            viewIds.put("privacyInformationIconImageId", id);
            return this;
        }

        public MediaViewBinder build() {
            return new MediaViewBinder(this);
        }
    }
}
