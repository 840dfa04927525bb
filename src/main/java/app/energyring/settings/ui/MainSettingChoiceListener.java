/*
 * Dialog button handler for MainSetting: whichever button index it receives, it asks the screen to
 * request overlay permission again with request code 1234.
 */
package app.energyring.settings.ui;

import android.content.DialogInterface;

import eva.app.llc.energyring.bbbb.MainSetting;

public class MainSettingChoiceListener implements DialogInterface.OnClickListener {
    public MainSetting activity;

    public MainSettingChoiceListener(MainSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestOverlayPermission(1234);
    }
}
