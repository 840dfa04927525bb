/*
 * Dialog button handler for MainSetting2 that unchecks the screen's optionSwitch whatever the
 * button index; the switch must already exist when the button is clicked.
 */
package app.energyring.settings.ui;

import android.content.DialogInterface;

import eva.app.llc.energyring.bbbb.MainSetting2;

public class MainSetting2UncheckListener implements DialogInterface.OnClickListener {
    public MainSetting2 activity;

    public MainSetting2UncheckListener(MainSetting2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.optionSwitch.setChecked(false);
    }
}
