/*
 * Dialog button handler for MainSetting that unchecks the screen's mOption switch whatever the
 * button index; the switch must exist when the button is clicked.
 */
package app.energyring.settings.ui;

import android.content.DialogInterface;

import eva.app.llc.energyring.bbbb.MainSetting;

public class MainSettingUncheckListener implements DialogInterface.OnClickListener {
    public MainSetting activity;

    public MainSettingUncheckListener(MainSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.mOption.setChecked(false);
    }
}
