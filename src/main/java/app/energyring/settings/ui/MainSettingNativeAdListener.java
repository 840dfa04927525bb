/*
 * Native-ad listener for MainSetting whose only callback, onError, logs the failure message under
 * the NotchLog tag with a "Native ad failed to load" prefix, which MainSettingTest looks for.
 */
package app.energyring.settings.ui;

import android.util.Log;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import eva.app.llc.energyring.bbbb.MainSetting;

public class MainSettingNativeAdListener implements NativeAdListener {
    public MainSetting activity;

    public MainSettingNativeAdListener(MainSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onError(NativeAd ad, String errorMessage) {
        Log.d("NotchLog", "Native ad failed to load: " + errorMessage);
    }
}
