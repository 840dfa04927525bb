/*
 * Robolectric tests of the MainSetting2 customise screen: each opens the screen with overlay
 * permission granted and builds its own FrameworkService2. A test drives one control (wheel, value
 * bar, swatch, slider, corner box, radio or setting row), hands the intent the screen started to
 * the service with deliver, then checks the screen, the service fields and MyShare. The MyShare
 * and SettingsPrefs stores are seeded before open when a test needs stored values.
 */
package eva.app.llc.energyring.bbbb;

import static eva.app.llc.energyring.bbbb.FrameworkService2Test.deliver;
import static eva.app.llc.energyring.bbbb.FrameworkService2Test.myShare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.energyring.settings.SettingsPrefs;
import eva.app.llc.energyring.R;

@RunWith(RobolectricTestRunner.class)
public class MainSetting2Test {
    MainSetting2 screen;
    FrameworkService2 service;

    void open() {
        // Permission is granted before setup because the screen checks it while opening; the
        // service is built separately since Robolectric does not run the services the screen
        // starts.
        ShadowSettings.setCanDrawOverlays(true);
        screen = Robolectric.buildActivity(MainSetting2.class).setup().get();
        service = FrameworkService2Test.startService().get();
    }

    /**
     * Turns x,y pairs into one gesture: the first pair is a down event, the last an up, any
     * between are moves, each timed at its array index after now. For example, three pairs give
     * down at 0, move at 2 and up at 4.
     */
    static void touch(View view, float... points) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i, action, points[i], points[i + 1], 0));
        }
    }

    @Test
    public void opensWithBannerAndStoredSettings() {
        // Seeds blue, opacity 100, radius 80, length 40 and LB=1, and marks SettingsPrefs
        // initialised with display 1, so the screen has to show stored values.
        int blue = Color.parseColor("#0284fe");
        myShare().edit().putInt("color", blue).putInt("opacity", 100).putInt("radius", 80).putInt("horizontalBonus", 40)
                .putInt("LB", 1).commit();
        new SettingsPrefs(RuntimeEnvironment.getApplication()).prefs.edit().putInt("GSS_DATA_INIT", 1).putInt("GSS_DISPLAY", 1).commit();
        open();

        LinearLayout ads = screen.findViewById(R.id.ll_ad_container);
        // The ad container's first child is a c.b.b.a.a.h view, and opening the screen starts
        // FrameworkService2.
        assertTrue(ads.getChildAt(0) instanceof c.b.b.a.a.h);
        assertEquals(FrameworkService2.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        // Masks off alpha so only the RGB parts of the stored and shown colours are compared.
        assertEquals(blue & 0xffffff, screen.colorPicker.getColor() & 0xffffff);
        // Both swatch rows, reached as the parents of colorView1 and colorView9, must give each of
        // their first eight children a background.
        for (View row : new View[] {(View) screen.colorView1.getParent(), (View) screen.colorView9.getParent()}) {
            for (int i = 0; i < 8; i++) {
                assertNotNull(((ViewGroup) row).getChildAt(i).getBackground());   // every swatch shown, the stored one too
            }
        }
        assertEquals(100, screen.opacityBar.getOpacity());
        assertEquals(80, screen.radiusSeekBar.getProgress());
        // The radius text shows progress divided by ten: 80 shows "8", and later 90 shows "9".
        assertEquals("8", screen.radiusText.getText().toString());
        assertEquals(40, screen.horizontalSeekBar.getProgress());
        // LB stored as 1 unchecks only the left-bottom box, the unset corners stay checked, and
        // GSS_DISPLAY 1 selects the rear radio.
        assertFalse(screen.leftBottomCheckBox.isChecked());
        assertTrue(screen.leftTopCheckBox.isChecked() && screen.rightTopCheckBox.isChecked() && screen.rightBottomCheckBox.isChecked());
        assertTrue(screen.rearRadio.isChecked());
        assertFalse(screen.frontRadio.isChecked());
    }

    @Test
    public void wheelAndValueBarSendTheColourToTheOverlay() {
        myShare().edit().putInt("color", 0xffff0000).commit();
        open();
        View wheel = screen.colorPicker;
        float middle = wheel.getWidth() / 2f;
        // Drags from near the top centre of the wheel towards the left, so the picked colour is
        // sent to the service and stored.
        touch(wheel, middle, 20, middle - 40, 30, middle - 60, 40);
        deliver(screen, service);
        assertEquals(screen.colorPicker.getColor(), service.color);
        assertEquals(service.color, myShare().getInt("color", 0));

        // Kept so the test can show that the value-bar drag changed the colour.
        int before = service.color;
        View valueBar = screen.colorValueBar;
        float y = valueBar.getHeight() / 2f;
        touch(valueBar, 100, y, 80, y, 80, y);
        deliver(screen, service);
        assertEquals(screen.colorPicker.getColor(), service.color);
        assertTrue(before != service.color);
    }

    @Test
    public void presetSwatchSendsItsColour() {
        open();
        screen.findViewById(R.id.color12).performClick();
        deliver(screen, service);
        // Swatch color12 maps to presetColors[11]: swatch ids count from 1, the array from 0.
        assertEquals(Color.parseColor(screen.presetColors[11]), screen.colorPicker.getColor());
        assertEquals(Color.parseColor(screen.presetColors[11]), service.color);
    }

    @Test
    public void slidersSendRadiusAndLength() {
        open();
        screen.radiusSeekBar.setProgress(90);
        // The screen's onStopTrackingTouch is called as a released drag would call it; the intent
        // it sends is then delivered.
        screen.onStopTrackingTouch(screen.radiusSeekBar);
        deliver(screen, service);
        assertEquals("9", screen.radiusText.getText().toString());
        assertEquals(90, service.radius);
        screen.horizontalSeekBar.setProgress(20);
        screen.onStopTrackingTouch(screen.horizontalSeekBar);
        deliver(screen, service);
        assertEquals("2", screen.horizontalText.getText().toString());
        assertEquals(20, service.horizontalBonus);
        assertEquals(20, myShare().getInt("horizontalBonus", 0));
    }

    @Test
    public void cornerBoxesStoreAndUpdateTheOverlay() {
        open();
        // RT starts unset with its box checked; the first click stores RT=1 and the service's
        // rightTopCorner becomes 1, and the second click sets it back to 0.
        screen.rightTopCheckBox.performClick();
        deliver(screen, service);
        assertEquals(1, myShare().getInt("RT", 0));
        assertEquals(1, service.rightTopCorner);
        screen.rightTopCheckBox.performClick();
        deliver(screen, service);
        assertEquals(0, service.rightTopCorner);
    }

    @Test
    public void frontAndRearRadiosStoreTheDisplay() {
        open();
        // The radios store GSS_DISPLAY, 1 for rear and 0 for front, and act as a pair: checking
        // one unchecks the other.
        screen.rearRadio.performClick();
        assertEquals(1, screen.settingsPrefs.prefs.getInt("GSS_DISPLAY", -1));
        assertFalse(screen.frontRadio.isChecked());
        screen.frontRadio.performClick();
        assertEquals(0, screen.settingsPrefs.prefs.getInt("GSS_DISPLAY", -1));
        assertFalse(screen.rearRadio.isChecked());
    }

    @Test
    public void settingRowTurnsTheRingOffAndOnAndStoresTheState() {
        myShare().edit().putInt("color", 0xff00ff00).commit();
        open();
        // Opacity is set to 120 first, to show that turning the ring off stores the current
        // opacity along with state 2.
        screen.opacityBar.setOpacity(120);
        screen.findViewById(R.id.setting).performClick();
        deliver(screen, service);
        assertFalse(screen.optionSwitch.isChecked());
        assertEquals(2, myShare().getInt("state", -1));
        assertEquals(120, myShare().getInt("opacity", -1));
        assertEquals(0, service.color);
        // A second click stores state 1 and gives the service the picker's colour again.
        screen.findViewById(R.id.setting).performClick();
        deliver(screen, service);
        assertEquals(1, myShare().getInt("state", -1));
        assertEquals(screen.colorPicker.getColor(), service.color);
    }
}
