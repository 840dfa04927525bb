/*
 * Runs a background service that lays two full-screen overlay windows over the display that
 * touches pass through. One is a custom view that paints a notch-shaped band at the top or side,
 * depending on rotation, plus fills at the four screen corners. The other is an inflated layout
 * whose text shows the battery level. Settings are read from the MyShare preferences at creation.
 * Later they are changed by action strings delivered to onStartCommand, each of which updates the
 * shared fields color, radius, horizontalBonus or the corner flags and then invalidates the view.
 * NotchView.draw reads those outer fields on every pass, so a change shows after invalidate, and
 * onDestroy unregisters the battery receiver and removes both windows when they were added.
 */
package eva.app.llc.energyring.bbbb;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import eva.app.llc.energyring.R;

@SuppressLint("WrongConstant")
public class FrameworkService2 extends Service {
    /**
     * Created only after the permission check in onCreate passes; onDestroy uses null here to tell
     * that no window was ever added.
     */
    public NotchView notchView;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager notchWindowManager;
    /**
     * Corner flags read from the keys LB, LT, RB and RT; a value of 0 makes draw fill that screen
     * corner, and any other value leaves it clear.
     */
    public int leftTopCorner,rightTopCorner,leftBottomCorner,rightBottomCorner;
    /**
     * Radius in pixels of the rounded screen corners that draw fills; 60 when nothing is stored.
     */
    public int radius;
    /**
     * ARGB fill colour for every shape draw paints; 0 is fully transparent, which hides the ring
     * while the windows stay attached.
     */
    public int color;
    /**
     * Shift applied to both ends of the notch band, recomputed in draw as horizontalBonus - 60:
     * the default bonus of 60 gives 0, and a bonus of 80 widens the band by 20 px on each side.
     */
    public int horizontalOffset;
    public int horizontalBonus;
    public String channelId = "my_channel";
    public LinearLayout batteryLayout;


    public BroadcastReceiver batteryReceiver = new BatteryReceiver();
    /**
     * Static so the inner receiver can write to it; it is assigned in onCreate before the receiver
     * is registered.
     */
    public static TextView batteryText;
    public WindowManager batteryWindowManager;
    public SharedPreferences themePrefs;
    /**
     * Promotes the service to the foreground with notification id 1 on Android O and later; on
     * older versions nothing happens and the service stays in the background.
     */
    public void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);

            Notification.Builder builder = new Notification.Builder(this, channelId);
            builder.setContentTitle("Battery Notch");
            builder.setContentText("Battery Notch running in background");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            startForeground(1, builder.build());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Inflated without a parent, so the battery layout only appears once it is added to the
        // window manager further down.
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        batteryLayout = (LinearLayout) layoutInflater.inflate(R.layout.meterview123, null);
        batteryWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
            );
            Log.d("sss","");
        } else {
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT
            );
            Log.d("sss1","");
        }

        // Older versions use the system error window type
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        layoutParams.width =0;
        layoutParams.height =100;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;

        // Set gravity and transparency
        layoutParams.gravity = 100;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Must be found before the receiver is registered, because the sticky
        // ACTION_BATTERY_CHANGED broadcast is delivered right after registration and its handler
        // writes to this view.
        batteryText = batteryLayout.findViewById(R.id.tv_batter);

        themePrefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        // Registered ahead of the permission check, so it is live even when onCreate stops early;
        // onDestroy unregisters it in every case.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
       int themeId = themePrefs.getInt("Themes1", 0);
            Log.d("TTTTTTTTTTT", "TTTTTTT" + themeId);
            Log.d("NotchLog", "Init Framework Service");
            // The Permission flag is written to this same file by the settings activity once
            // overlay permission is granted; it is the last stored answer, not a live check.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyShare", Context.MODE_WORLD_READABLE);
            if (prefs.getBoolean("Permission", false) == false) {
                stopSelf(); // No overlay without the permission: the next start makes it whole
                return ;
            }

            Log.d("NotchLog", "handleStart");
            notchWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

            prefs = getApplicationContext().getSharedPreferences("MyShare", Context.MODE_WORLD_READABLE);
            // State 2 is the stored off state: a service recreated while off paints with colour 0
            // instead of the saved colour, so nothing is visible until an UpdateColor request
            // reloads it.
            if (prefs.getInt("state", -1) == 2 && prefs.getInt("color", 0xff000000) != 0) {
                color = 0;
            } else {
                color = prefs.getInt("color", 0xff000000);
            }
            radius = prefs.getInt("radius", 60);

            // Stored as a value around 60 rather than as the offset itself; see horizontalOffset.
            horizontalBonus = prefs.getInt("horizontalBonus", 60);

            prefs = getApplicationContext().getSharedPreferences("MyShare", Context.MODE_WORLD_READABLE);
            leftBottomCorner = prefs.getInt("LB", 0); // Checkbox is uncheck by default
            leftTopCorner = prefs.getInt("LT", 0); // Checkbox is uncheck by default
            rightBottomCorner = prefs.getInt("RB", 0); // Checkbox is uncheck by default
            rightTopCorner = prefs.getInt("RT", 0); // Checkbox is uncheck by default

            notchView = new NotchView(this);

            // These params serve both overlay windows: top-left gravity at (0,0), full size, and
            // an overlay window type chosen by SDK level.
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.x = 0;
            layoutParams.y = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            // From Android O on, apps can add overlays only of TYPE_APPLICATION_OVERLAY; older
            // releases get TYPE_SYSTEM_OVERLAY, replacing the type set just above.
            layoutParams.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
                    : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // On older releases the flags are reset to not focusable and not touchable, so taps
            // and keys reach the apps underneath; on O and later the same three flags from the
            // constructor remain.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            }

            // Both windows share one params object, so the later updateViewLayout calls in
            // onStartCommand pass it for either view.
            notchWindowManager.addView(notchView, layoutParams);
            batteryWindowManager.addView(batteryLayout, layoutParams);

            prefs = getApplicationContext().getSharedPreferences("MyShare", Context.MODE_WORLD_READABLE);
            // State 1 means on: only then is the service promoted to the foreground; otherwise
            // notification 101 is cancelled and foreground status dropped.
            if (prefs.getInt("state", 0) == 1) {
                startForegroundNotification();
            } else {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(101);
                stopForeground(true);
            }
        }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyShare", Context.MODE_WORLD_READABLE);

        // Requests are ignored unless they carry a non-empty action and the stored Permission flag
        // is true; a null intent, as on a sticky restart, only reaches the return value below.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("") == false && prefs.getBoolean("Permission", false)) {
            // compareTo == 0 is plain string equality; each update takes its value from an extra,
            // with a sentinel default marking the extra as absent.
            if (intent.getAction().compareTo("UpdateColor") == 0) {
                Log.d("NotchLog", "UpdateColor");
                // -100 marks a missing Color extra; the settings activity sends UpdateColor
                // without one, so this falls back to the colour saved in MyShare, such as the one
                // Off stored before blanking the ring.
                color = intent.getIntExtra("Color", -100);
                if (color == -100) {
                    color = prefs.getInt("color", 0xff000000); // Black by default
                }
                notchView.invalidate();
                // invalidate schedules a redraw that reads the new field; the layout update reuses
                // the shared params unchanged.
                notchWindowManager.updateViewLayout(notchView, layoutParams);
                // Persists colour, radius and horizontal bonus together, so a later onCreate picks
                // them up.
                saveSettings();

            } else if (intent.getAction().compareTo("UpdateRadius") == 0) {
                Log.d("NotchLog", "UpdateRadius");
                // -200 marks a missing Radius extra and falls back to the stored radius, 60 if
                // none.
                radius = intent.getIntExtra("Radius", -200);
                if (radius == -200) {
                    radius = prefs.getInt("radius", 60); // 60 by default

                }
                notchView.invalidate();
                notchWindowManager.updateViewLayout(notchView, layoutParams);
                saveSettings();
            } else if (intent.getAction().compareTo("UpdateHorizontalBonus") == 0) {
                horizontalBonus = intent.getIntExtra("HorizontalBonus", -201);
                // draw recomputes horizontalOffset from horizontalBonus on every pass, so what
                // reaches the screen is the bonus after the fallback below.
                horizontalOffset = horizontalBonus - 60 ;

                Log.d("NotchLog", "UpdateHorizontalBonus===" + horizontalBonus);
                if (horizontalBonus == -201) {
                    horizontalBonus = prefs.getInt("horizontalBonus", 60); // Default horizontal bonus is 60

                }
                notchView.invalidate();
                notchWindowManager.updateViewLayout(notchView, layoutParams);
                saveSettings();
            }
            if (intent.getAction().compareTo("StartService") == 0) {
                Log.d("NotchLog", "StartService");
            }
            // Saves the current settings first and only then zeroes the colour, so the stored
            // colour survives for the next UpdateColor while the attached windows paint
            // transparently.
            if (intent.getAction().compareTo("Off") == 0) {
                Log.d("NotchLog", "Off");
                saveSettings();
                color = 0;
                notchView.invalidate();
                notchWindowManager.updateViewLayout(notchView, layoutParams);
                batteryWindowManager.updateViewLayout(batteryLayout,layoutParams);

                // The delivered intent names this service class, so this asks the system to stop
                // the service itself.
                stopService(intent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(101);
                // Stopping this Foreground Service
                stopForeground(true);
            }
            // Corner flags are not sent as extras but re-read from MyShare, so the caller must
            // write LB, LT, RB and RT before sending this action.
            if (intent.getAction().compareTo("UpdateCheckbox") == 0) {
                Log.d("NotchLog", "UpdateCheckbox");
                leftBottomCorner = prefs.getInt("LB", 0); // Checkbox is uncheck by default
                leftTopCorner = prefs.getInt("LT", 0); // Checkbox is uncheck by default
                rightBottomCorner = prefs.getInt("RB", 0); // Checkbox is uncheck by default
                rightTopCorner = prefs.getInt("RT", 0); // Checkbox is uncheck by default
                notchView.invalidate();
                notchWindowManager.updateViewLayout(notchView, layoutParams);
            } else {
                if (prefs.getInt("state", 0) == 1) {
                    startForegroundNotification();
                }
            }

        }
        // Only the first start returns the default Service result; later starts return
        // START_NOT_STICKY, so the system does not recreate the service if it is killed after
        // them.
        if (startId == 1) {
            return super.onStartCommand(intent, flags, startId);
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryReceiver);
        // notchView is null only when onCreate stopped at the permission check; then no window was
        // added, and removeView would throw for an unattached view.
        if (notchView != null) {
            notchWindowManager.removeView(notchView);
            batteryWindowManager.removeView(batteryLayout);
            Log.d("NotchLog", "Remove view");
        }
    }

    /**
     * Writes synchronously with commit, so the values are stored before the request finishes; the
     * corner flags are not part of this save.
     */
    public void saveSettings() {
        // Save settings to Shared Preferences
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("MyShare", Context.MODE_WORLD_READABLE)
                .edit();
        editor.putInt("color", color);
        editor.putInt("radius", radius);
        editor.putInt("horizontalBonus", horizontalBonus);
        editor.commit();
    }

    /**
     * View that paints the overlay shapes straight from the outer service's fields, keeping only
     * its paint and the status bar height.
     */
    public class NotchView extends View {
        public Paint paint = null;
        public int statusBarHeight = 0;
        //constructor of the class///
        public NotchView(Context context) {
            super(context);
            paint = new Paint();

            Resources resources = context.getResources();
            // Looks up the platform's status_bar_height dimension by name; if it is not found the
            // height stays 0 and the notch band has no height.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }

        @SuppressLint("WrongConstant")
        @Override
        public void draw(Canvas canvas) { //draw on the canvas view//
            Log.d("NotchLog", "DRAW");


            super.draw(canvas); //draw the canvas view//
            // The window is MATCH_PARENT in both directions, so these give the covered area in the
            // current orientation, read again on each pass.
            int mainWidth = getWidth();
            int mainHeight = getHeight();
            int screenWidth = mainWidth;
            int screenHeight = mainHeight;

            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // One path collects every shape below and is never reset, so each drawPath also
            // repaints the shapes added before it in this pass.
            Path pa = new Path();

// Retrieve the SharedPreferences instance
            themePrefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            int themeId = themePrefs.getInt("Themes1", 0);
            Log.d("TTTTTTTTTTT", "TTTTTTT" + themeId);



            if (notchWindowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_0||notchWindowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_180) {
                Log.d("NotchLog", "ROTATION_0");

                horizontalOffset = horizontalBonus - 60 ;


                // For a 1080 px wide screen: notchSpace = 67, leftNotchEnd = 360 - 67 = 293,
                // rightNotchStart = 720 + 67 = 787, so with offset 0 the band spans x 293 to 787.
                int notchSpace = mainWidth / 16;
                int leftNotchEnd = mainWidth / 3 - notchSpace;
                int rightNotchStart = mainWidth * 2 / 3 + notchSpace;

                // The rect runs from -statusBarHeight to +statusBarHeight, so only its lower half
                // is on screen: a band one status bar tall whose bottom corners are rounded with
                // radius 50.
                canvas.drawRoundRect(new RectF(leftNotchEnd - horizontalOffset, -statusBarHeight, rightNotchStart + horizontalOffset, statusBarHeight), 50, 50, paint);

                // Draw left corner

                pa.moveTo(leftNotchEnd - 20 - horizontalOffset, 0);
                // Each 20 px fillet joins an end of the band to the top edge, filling the concave
                // corner where they meet.
                pa.lineTo(leftNotchEnd - horizontalOffset, 0);
                pa.arcTo(new RectF(leftNotchEnd - 20 - horizontalOffset, 0, leftNotchEnd - horizontalOffset, 20), 0, -90);

                canvas.drawPath(pa, paint);

                // Draw right corner
                pa.moveTo(rightNotchStart + horizontalOffset, 0);
                pa.lineTo(rightNotchStart + 20 + horizontalOffset, 0);
                pa.arcTo(new RectF(rightNotchStart + horizontalOffset, 0, rightNotchStart + 20 + horizontalOffset, 20), -90, -90);

                canvas.drawPath(pa, paint);
            }

            // ROTATION 90
            if (notchWindowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_90) {
                // In ROTATION_90 the band moves to the left edge and runs along y, so the thirds
                // come from the height instead of the width.
                Log.d("NotchLog", "ROTATION_90");
                horizontalOffset = horizontalBonus -  60 ;
                int notchSpace = mainHeight / 16;
                int leftNotchEnd = mainHeight / 3 - notchSpace;
                int rightNotchStart = mainHeight * 2 / 3 + notchSpace;

                canvas.drawRoundRect(new RectF(-statusBarHeight, leftNotchEnd - horizontalOffset, statusBarHeight, rightNotchStart + horizontalOffset), 50, 50, paint);

                // Draw left corner
                pa.moveTo(0, leftNotchEnd - 20 - horizontalOffset);
                pa.lineTo(0, leftNotchEnd - horizontalOffset);
                pa.arcTo(new RectF(0, leftNotchEnd - 20 - horizontalOffset, 20, leftNotchEnd - horizontalOffset), 90, 90);

                canvas.drawPath(pa, paint);

                // Draw right corner
                pa.moveTo(0, rightNotchStart + horizontalOffset);
                pa.lineTo(0, rightNotchStart + 20 + horizontalOffset);
                pa.arcTo(new RectF(0, rightNotchStart + horizontalOffset, 20, rightNotchStart + 20 + horizontalOffset), 180, 90);

                canvas.drawPath(pa, paint);
            }

            // ROTATION 270
            if (notchWindowManager.getDefaultDisplay().getOrientation() == Surface.ROTATION_270) {
                // In ROTATION_270 the band sits on the right edge at canvasWidth, again laid out
                // along the height.
                Log.d("NotchLog", "ROTATION_270");
                int canvasWidth = canvas.getWidth();
                horizontalOffset =  horizontalBonus - 60 ;
                int notchSpace = mainHeight / 16;
                int leftNotchEnd = mainHeight / 3 - notchSpace;
                int rightNotchStart = mainHeight * 2 / 3 + notchSpace;

                canvas.drawRoundRect(new RectF(canvasWidth - statusBarHeight, leftNotchEnd - horizontalOffset, canvasWidth + statusBarHeight, rightNotchStart + horizontalOffset), 50, 50, paint);

                // Draw left corner
                pa.moveTo(canvasWidth, leftNotchEnd - 20 - horizontalOffset);
                pa.lineTo(canvasWidth, leftNotchEnd - horizontalOffset);
                pa.arcTo(new RectF(canvasWidth - 20, leftNotchEnd - 20 - horizontalOffset, canvasWidth, leftNotchEnd - horizontalOffset), 90, -90);

                canvas.drawPath(pa, paint);

                // Draw right corner
                int y = mainWidth * 2 / 3;

                pa.moveTo(canvasWidth / 2, rightNotchStart + horizontalOffset);
                pa.lineTo(canvasWidth / 2, rightNotchStart + 20 + horizontalOffset);
                pa.arcTo(new RectF(canvasWidth / 2, y + mainWidth / 16 + horizontalOffset, canvasWidth / 2 - 20, y + mainWidth / 16 + horizontalOffset + 20), -90, -90);

                canvas.drawPath(pa, paint);
            }

            // Draw corner
            if (leftTopCorner == 0) {
                // For radius 60 the top-left path goes from (0,0) to (60,0), then along the oval
                // (0,0,120,120) from its top point to its left point (0,60); the fill closes back
                // to the origin, covering only the area outside the rounded corner.
                pa.moveTo(0, 0);
                pa.lineTo(radius, 0);
                pa.arcTo(new RectF(0, 0, radius * 2, radius * 2), -90, -90);

                canvas.drawPath(pa, paint);
            }
            // The other three corners mirror this with the oval placed in their own corner, and
            // each is skipped when its flag is non-zero.
            if (rightTopCorner == 0) {
                pa.moveTo(screenWidth - radius, 0);
                pa.lineTo(screenWidth, 0);
                pa.arcTo(new RectF(screenWidth - radius * 2, 0, screenWidth, radius * 2), 0, -90);

                canvas.drawPath(pa, paint);
            }
            if (leftBottomCorner == 0) {
                pa.moveTo(0, screenHeight - radius);
                pa.lineTo(0, screenHeight);
                pa.arcTo(new RectF(0, screenHeight - radius * 2, radius * 2, screenHeight), 90, 90);

                canvas.drawPath(pa, paint);
            }
            if (rightBottomCorner == 0) {
                pa.moveTo(screenWidth - radius, screenHeight);
                pa.lineTo(screenWidth, screenHeight);
                pa.arcTo(new RectF(screenWidth - radius * 2, screenHeight - radius * 2, screenWidth, screenHeight), 0, 90);

                canvas.drawPath(pa, paint);
            }
        }





    }



    /**
     * On each ACTION_BATTERY_CHANGED broadcast, writes the EXTRA_LEVEL value followed by a percent
     * sign into the static text, using 0 when the extra is missing.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            themePrefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            int themeId = themePrefs.getInt("Themes1", 0);
            Log.d("TTTTTTTTTTT", "TTTTTTT" + themeId);
            int battLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryText.setText(battLevel + "%");
        }
    }
}
