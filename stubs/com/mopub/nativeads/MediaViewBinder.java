// Stand-in for MoPub's MediaViewBinder: the ad layout and the ids of its views.
package com.mopub.nativeads;

public class MediaViewBinder extends AdViewBinder {
    private MediaViewBinder(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdViewBinder.Builder<Builder> {
        public Builder(int layoutId) {
            super(layoutId);
        }

        public Builder mediaLayoutId(int id) {
            return put("mediaLayoutId", id);
        }

        public Builder iconImageId(int id) {
            return put("iconImageId", id);
        }

        public Builder titleId(int id) {
            return put("titleId", id);
        }

        public Builder textId(int id) {
            return put("textId", id);
        }

        public Builder callToActionId(int id) {
            return put("callToActionId", id);
        }

        public Builder privacyInformationIconImageId(int id) {
            return put("privacyInformationIconImageId", id);
        }

        public MediaViewBinder build() {
            return new MediaViewBinder(this);
        }
    }
}
