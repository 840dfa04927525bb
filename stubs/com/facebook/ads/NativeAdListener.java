// Stand-in for the Facebook native-ad SDK's listener: only the callback that the NativeAd stand-in calls.
package com.facebook.ads;

public interface NativeAdListener {
    /**
     * The SDK's listener also declares onAdLoaded and more.
     */
    void onError(NativeAd ad, String errorMessage);
}
