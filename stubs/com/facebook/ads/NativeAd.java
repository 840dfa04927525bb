// Stand-in for the Facebook native-ad SDK's NativeAd: it fetches nothing and answers every load with "no ad".
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    public final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    /**
     * Every load fails here at once with "No fill"; the SDK fetches an ad and answers later.
     */
    public void loadAd(LoadAdConfig config) {
        if (config.listener != null) {
            config.listener.onError(this, "No fill");
        }
    }

    public static class LoadAdConfig {
        public NativeAdListener listener;

        public LoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
