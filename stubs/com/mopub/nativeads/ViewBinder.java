// Stand-in for MoPub's ViewBinder: the ad layout and the ids of its views.
package com.mopub.nativeads;

public class ViewBinder extends AdViewBinder {
    private ViewBinder(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdViewBinder.Builder<Builder> {
        public Builder(int layoutId) {
            super(layoutId);
        }

        public Builder titleId(int id) {
            return put("titleId", id);
        }

        public Builder textId(int id) {
            return put("textId", id);
        }

        public Builder mainImageId(int id) {
            return put("mainImageId", id);
        }

        public Builder iconImageId(int id) {
            return put("iconImageId", id);
        }

        public Builder privacyInformationIconImageId(int id) {
            return put("privacyInformationIconImageId", id);
        }

        public Builder callToActionId(int id) {
            return put("callToActionId", id);
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
