/*
 * Robolectric tests of the FrameworkService2 overlay: each test seeds the "MyShare" preferences,
 * builds the service through onCreate only, then calls onStartCommand itself with action intents.
 * Results are read from the window manager's added views, the service's public fields and a 320 by
 * 480 rendering of notchView. The static helpers here are reused by both settings-screen test
 * classes, which start intents from a screen and pass them on with deliver.
 */
package eva.app.llc.energyring.bbbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import eva.app.llc.energyring.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkService2Test {
    /**
     * Opaque red in ARGB, stored as the ring colour so drawn pixels can be compared against it
     * exactly.
     */
    static final int RED = 0xffff0000;

    /**
     * The MyShare file that the service and both screens read and write; tests seed it before the
     * service is created.
     */
    static SharedPreferences myShare() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyShare", Context.MODE_PRIVATE);
    }

    /** Hands the intent that a screen last started on to the service, as Android would. */
    static void deliver(Activity screen, FrameworkService2 service) {
        // Robolectric only records startService calls and runs no service, so the recorded intent
        // is copied and handed to onStartCommand by hand.
        service.onStartCommand(new Intent(shadowOf(screen).peekNextStartedService()), 0, 2);
        // Empties the screen's record of started services so a later deliver cannot pick up this
        // intent or an earlier one again.
        shadowOf(screen).clearStartedServices();
    }

    static ServiceController<FrameworkService2> startService() {
        // Runs onCreate only, so whatever a test sees straight after this comes from onCreate
        // reading MyShare.
        return Robolectric.buildService(FrameworkService2.class).create();
    }

    static List<View> overlayViews() {
        Object windowManager = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The window manager's shadow lists every view added through it, which is where the
        // service's overlay views appear.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    static Intent action(String action) {
        // An explicit intent with an action and no extras, so the service has to fall back on the
        // stored values.
        return new Intent(RuntimeEnvironment.getApplication(), FrameworkService2.class).setAction(action);
    }

    static Bitmap draw(FrameworkService2 service) {
        View view = service.notchView;
        // Measures and lays out the view at exactly 320 by 480, so the pixel positions in the
        // tests refer to that size; pixels left unpainted read 0, fully transparent.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 480);
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void storeSettings(boolean permission, int state) {
        // Seeds permission, state, red colour, radius 40, horizontal bonus 60 and RB=1; commit
        // writes synchronously, so the service created next reads these values.
        myShare().edit().putBoolean("Permission", permission).putInt("state", state).putInt("color", RED)
                .putInt("radius", 40).putInt("horizontalBonus", 60).putInt("RB", 1).commit();
    }

    @Test
    public void overlayAddsViewsDrawsTicksBatteryAndRemovesViews() {
        storeSettings(true, 1);
        ServiceController<FrameworkService2> controller = startService();
        FrameworkService2 service = controller.get();
        Application app = RuntimeEnvironment.getApplication();
        // With permission and state 1, creation adds exactly two overlay views and goes foreground
        // with a notification titled "Battery Notch".
        assertEquals(2, overlayViews().size());
        assertEquals("Battery Notch", shadowOf(service).getLastForegroundNotification().extras.getString("android.title"));

        Bitmap bitmap = draw(service);
        // (160, 2) is the top centre, where the portrait notch is painted. A corner key stored as
        // 1 leaves that corner out, while unset keys read 0 and are drawn, so with only RB=1 the
        // left corners at (1, 1) and (1, 478) are red and (318, 478) stays clear.
        assertEquals(RED, bitmap.getPixel(160, 2));        // notch
        assertEquals(RED, bitmap.getPixel(1, 1));          // LT ticked
        assertEquals(RED, bitmap.getPixel(1, 478));        // LB ticked
        assertEquals(0, bitmap.getPixel(318, 478));        // RB unticked: not drawn
        // The middle of the view, (160, 240), stays transparent: only the edges are painted here.
        assertEquals(0, bitmap.getPixel(160, 240));

        // Level 42 is broadcast; the receiver runs on the main looper, hence the idle before
        // reading the text, which shows the level followed by a percent sign.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));
        shadowOf(Looper.getMainLooper()).idle();
        TextView battery = service.batteryLayout.findViewById(R.id.tv_batter);
        assertEquals("42%", battery.getText().toString());

        // Destroying the service removes both overlay views.
        controller.destroy();
        assertEquals(0, overlayViews().size());
    }

    @Test
    public void notchFollowsTheRotation() {
        storeSettings(true, 1);
        FrameworkService2 service = startService().get();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        // At ROTATION_90 the notch leaves the top for the middle of the left edge, (2, 240); at
        // ROTATION_270 it is drawn at the right edge, (317, 240). The same instance redraws
        // differently, so the rotation is read at draw time.
        display.setRotation(Surface.ROTATION_90);
        Bitmap bitmap = draw(service);
        assertEquals(RED, bitmap.getPixel(2, 240));
        assertEquals(0, bitmap.getPixel(160, 2));
        display.setRotation(Surface.ROTATION_270);
        bitmap = draw(service);
        assertEquals(RED, bitmap.getPixel(317, 240));
        assertEquals(0, bitmap.getPixel(2, 240));
    }

    @Test
    public void updatesWithoutTheirExtraUseTheStoredValues() {
        storeSettings(true, 1);
        FrameworkService2 service = startService().get();
        // Each update carries only its action, so the service has to reread the key changed just
        // before it; the start ids only need to differ.
        myShare().edit().putInt("color", 0xff00ff00).commit();
        service.onStartCommand(action("UpdateColor"), 0, 2);
        myShare().edit().putInt("radius", 90).commit();
        service.onStartCommand(action("UpdateRadius"), 0, 3);
        myShare().edit().putInt("horizontalBonus", 30).putInt("LT", 1).commit();
        service.onStartCommand(action("UpdateHorizontalBonus"), 0, 4);
        // UpdateCheckbox rereads the corner keys: LT stored as 1 drops the top-left corner, so (1,
        // 1) becomes transparent.
        service.onStartCommand(action("UpdateCheckbox"), 0, 5);
        assertEquals(0xff00ff00, service.color);
        assertEquals(90, service.radius);
        assertEquals(30, service.horizontalBonus);
        assertEquals(1, service.leftTopCorner);
        assertEquals(0, draw(service).getPixel(1, 1));
    }

    @Test
    public void offClearsTheColourAndARestartWithStateOffKeepsItCleared() {
        storeSettings(true, 1);
        FrameworkService2 service = startService().get();
        myShare().edit().putInt("state", 2).commit();   // the screens store it as they send Off
        // Off sets the live colour to 0 but leaves red in MyShare, leaves the foreground and stops
        // the service with the Off intent itself.
        service.onStartCommand(action("Off"), 0, 2);
        assertEquals(0, service.color);
        assertEquals(RED, myShare().getInt("color", 0));
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals("Off", shadowOf(service).getNextStoppedService().getAction());

        // A new instance created while state is 2 starts with colour 0, posts no foreground
        // notification and draws no notch, so Off holds across a restart.
        FrameworkService2 restarted = startService().get();
        assertEquals(0, restarted.color);
        assertNull(shadowOf(restarted).getLastForegroundNotification());
        assertEquals(0, draw(restarted).getPixel(160, 2));
    }

    @Test
    public void withoutPermissionNothingIsAddedOrHandled() {
        // With Permission false, the service adds no views, builds no notchView, ignores an update
        // and stops itself.
        storeSettings(false, 1);
        ServiceController<FrameworkService2> controller = startService();
        controller.get().onStartCommand(action("UpdateColor"), 0, 2);
        assertTrue(overlayViews().isEmpty());
        assertNull(controller.get().notchView);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());   // a later start makes a whole one
        controller.destroy();
    }
}
