// Stand-in for the Facebook adapter's FacebookAdRenderer for MoPub native ads, with its FacebookViewBinder; the stand-in serves no Facebook ads, so it never renders.
package com.mopub.nativeads;

public class FacebookAdRenderer implements MoPubAdRenderer {
    private final FacebookViewBinder viewBinder;

    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public static class FacebookViewBinder extends AdViewBinder {
        private FacebookViewBinder(Builder builder) {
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

            public Builder mediaViewId(int id) {
                return put("mediaViewId", id);
            }

            public Builder adIconViewId(int id) {
                return put("adIconViewId", id);
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                return put("adChoicesRelativeLayoutId", id);
            }

            public Builder callToActionId(int id) {
                return put("callToActionId", id);
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder(this);
            }
        }
    }
}
