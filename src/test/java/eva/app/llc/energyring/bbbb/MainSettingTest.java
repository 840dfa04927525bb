/*
 * Robolectric tests of the MainSetting theme screen, plus behaviour both settings screens share:
 * the turnOff start extra, the overlay-permission request with its dialog, and going back. State
 * lives in the MyShare and MyPref preferences, the screen's SettingsPrefs and the services and
 * activities the screen starts, which the helpers read. Where the service must act, its own
 * instance is built and fed with deliver.
 */
package eva.app.llc.energyring.bbbb;

import static eva.app.llc.energyring.bbbb.FrameworkService2Test.deliver;
import static eva.app.llc.energyring.bbbb.FrameworkService2Test.myShare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import eva.app.llc.energyring.R;

@RunWith(RobolectricTestRunner.class)
public class MainSettingTest {

    static MainSetting open() {
        // Granting overlay permission before setup lets the screen open without asking for it.
        ShadowSettings.setCanDrawOverlays(true);
        return Robolectric.buildActivity(MainSetting.class).setup().get();
    }

    static String themes() {
        // The theme index stored under Themes1 in MyPref, as text so it compares with string
        // literals; "-1" when none is stored.
        return "" + RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("Themes1", -1);
    }

    static String lastAction(Activity screen) {
        // Reads the action of a recorded started-service intent and clears the record, so null
        // means nothing was sent since the previous call.
        Intent sent = shadowOf(screen).peekNextStartedService();
        shadowOf(screen).clearStartedServices();
        return sent == null ? null : sent.getAction();
    }

    @Test
    public void opensWithDefaultsAdAndService() {
        MainSetting screen = open();
        // The failed ad load is logged under NotchLog; the first opening also writes GSS_DATA_INIT
        // 1, GSS_DISPLAY 0, Permission true and state 1.
        assertTrue(ShadowLog.getLogsForTag("NotchLog").stream().anyMatch(log -> log.msg.startsWith("Native ad")));
        assertEquals(1, screen.mPrefs.prefs.getInt("GSS_DATA_INIT", -1));
        assertEquals(0, screen.mPrefs.prefs.getInt("GSS_DISPLAY", -1));
        assertTrue(myShare().getBoolean("Permission", false));
        assertEquals(1, myShare().getInt("state", -1));
        assertEquals(FrameworkService2.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        // With permission already granted, no activity is started on opening.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNotNull(((ImageView) screen.findViewById(R.id.back)).getDrawable());
        // Each of the eight theme rows needs a background and a first child reading "Theme 1" to
        // "Theme 8" in order.
        int[] rows = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8};
        for (int i = 0; i < rows.length; i++) {
            ViewGroup row = screen.findViewById(rows[i]);
            assertNotNull(row.getBackground());
            assertEquals("Theme " + (i + 1), ((TextView) row.getChildAt(0)).getText().toString());   // each row told apart
        }
    }

    @Test
    public void themeButtonsStoreAndApplyTheTheme() {
        MainSetting screen = open();
        shadowOf(screen).clearStartedServices();
        // The stored theme index is the button number minus one: btn1 stores 0, btn3 stores 2,
        // btn8 stores 7; each click sends UpdateColor.
        screen.findViewById(R.id.btn1).performClick();
        assertEquals("0", themes());
        assertEquals("UpdateColor", lastAction(screen));
        screen.findViewById(R.id.btn3).performClick();   // ring on: stays on
        assertEquals("2", themes());
        assertEquals("UpdateColor", lastAction(screen));
        assertTrue(screen.mOption.isChecked());
        // Clicking the setting row turns the ring off; a theme chosen while it is off turns it
        // back on, checks the switch and stores state 1.
        screen.findViewById(R.id.setting).performClick();
        shadowOf(screen).clearStartedServices();
        screen.findViewById(R.id.btn8).performClick();   // ring off: turns on
        assertEquals("7", themes());
        assertEquals("UpdateColor", lastAction(screen));
        assertTrue(screen.mOption.isChecked());
        assertEquals(1, myShare().getInt("state", -1));
    }

    @Test
    public void settingRowTurnsTheRingOffAndOnAndKeepsItAcrossResume() {
        myShare().edit().putInt("color", 0xff0000ff).commit();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainSetting> controller = Robolectric.buildActivity(MainSetting.class).setup();
        MainSetting screen = controller.get();
        FrameworkService2 service = FrameworkService2Test.startService().get();
        // The click sends Off; once delivered, the service colour is 0 and MyShare holds state 2.
        screen.findViewById(R.id.setting).performClick();
        deliver(screen, service);
        assertFalse(screen.mOption.isChecked());
        assertEquals(0, service.color);
        assertEquals(2, myShare().getInt("state", -1));
        // Pause and resume keep the switch off and send nothing, and a freshly opened screen also
        // starts with the switch off, so it is read from the stored state.
        controller.pause().resume();
        assertFalse(screen.mOption.isChecked());
        assertNull(lastAction(screen));
        assertFalse(((Switch) Robolectric.buildActivity(MainSetting.class).setup().get().findViewById(R.id.option)).isChecked());
        shadowOf(screen).clearStartedServices();
        // Turning on stores state 1 before any delivery; the delivered intent brings back the
        // stored blue.
        screen.findViewById(R.id.setting).performClick();
        assertEquals(1, myShare().getInt("state", -1));
        deliver(screen, service);
        assertTrue(screen.mOption.isChecked());
        assertEquals(0xff0000ff, service.color);
    }

    @Test
    public void turnOffExtraTurnsTheRingOffOnBothScreens() {
        // Runs the same checks on both screens, resetting MyShare and the permission for each.
        for (Class<? extends Activity> screenClass : new Class[] {MainSetting.class, MainSetting2.class}) {
            ShadowSettings.setCanDrawOverlays(true);
            myShare().edit().putInt("state", 1).putInt("LB", 1).putInt("LT", 1).putInt("RB", 1).putInt("RT", 1).commit();
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification 101 is posted so the test can see the turnOff start cancel it.
            notifications.notify(101, new Notification());
            Intent start = new Intent(RuntimeEnvironment.getApplication(), screenClass).putExtra("id", "turnOff");
            // Create alone is enough: with extra id "turnOff" the screen sends Off, stores state
            // 2, cancels notification 101, opens the home screen and leaves the switch unchecked.
            Activity screen = Robolectric.buildActivity(screenClass, start).create().get();
            assertEquals("Off", lastAction(screen));
            assertEquals(2, myShare().getInt("state", -1));
            assertNull(shadowOf(notifications).getNotification(101));
            assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
            assertFalse(((Switch) screen.findViewById(R.id.option)).isChecked());
        }
    }

    @Test
    public void overlayPermissionIsAskedGrantedOrRefusedOnBothScreens() {
        for (Class<? extends Activity> screenClass : new Class[] {MainSetting.class, MainSetting2.class}) {
            // MyShare is cleared and permission refused, so setup opens the system
            // overlay-permission screen for this package, stores no Permission flag and starts no
            // service.
            myShare().edit().clear().commit();
            ShadowSettings.setCanDrawOverlays(false);
            Activity screen = Robolectric.buildActivity(screenClass).setup().get();
            ShadowActivity shadow = shadowOf(screen);
            ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
            assertEquals("package:eva.app.llc.energyring", asked.intent.getDataString());
            assertFalse(myShare().getBoolean("Permission", false));
            assertNull(shadow.getNextStartedService());
            screen.findViewById(R.id.setting).performClick();   // asks again, sends nothing
            assertNull(lastAction(screen));
            // Each repeat request uses request code 1234.
            assertEquals(1234, shadow.getNextStartedActivityForResult().requestCode);

            // A cancelled result shows the dialog; its positive button asks again with code 1234
            // and its negative button unchecks the switch, with idle letting main-looper work from
            // each click run first.
            shadow.receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("You need to allow permission", shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1234, shadow.getNextStartedActivityForResult().requestCode);
            Switch option = screen.findViewById(R.id.option);
            option.setChecked(true);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(option.isChecked());

            // Once permission is granted, an OK result stores Permission true, checks the switch
            // and starts the service.
            ShadowSettings.setCanDrawOverlays(true);
            shadow.receiveResult(asked.intent, Activity.RESULT_OK, null);
            assertTrue(myShare().getBoolean("Permission", false));
            assertTrue(option.isChecked());
            assertEquals(FrameworkService2.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        }
    }

    @Test
    public void backFinishesBothScreens() {
        // The back image finishes the theme screen, and MainSetting2 finishes on the back key.
        MainSetting themes = open();
        themes.findViewById(R.id.back).performClick();
        assertTrue(themes.isFinishing());
        MainSetting2 customise = Robolectric.buildActivity(MainSetting2.class).setup().get();
        customise.onBackPressed();
        assertTrue(customise.isFinishing());
    }
}
