/*
 * Controls the ring service from a settings screen: it starts FrameworkService2 with action
 * strings and records on or off as state 1 or 2 in the MyShare preferences, which the service also
 * reads. Overlay permission is checked first; when it is missing, the system permission screen
 * opens, and onActivityResult stores the Permission flag that both this activity and the service
 * test before acting. A single switch shows the on state and toggleService flips it, while eight
 * theme buttons store an index in MyPref and then force the ring on. It also loads a native ad and
 * turns the ring off at once when launched with id turnOff.
 */
package eva.app.llc.energyring.bbbb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.energyring.settings.SettingsPrefs;
import app.energyring.settings.ui.MainSettingChoiceListener;
import app.energyring.settings.ui.MainSettingNativeAdListener;
import app.energyring.settings.ui.MainSettingUncheckListener;
import app.energyring.settings.ui.OverlayPermissionHelper;

import eva.app.llc.energyring.R;

@SuppressLint("WrongConstant")
public class MainSetting extends Activity implements View.OnClickListener {
    /**
     * One intent reused for every request; its action is overwritten before each send, so
     * startServiceIfPermitted sends whichever action was set last.
     */
    public Intent serviceIntent;
    public RelativeLayout themeButton1, themeButton2, themeButton3, themeButton4, themeButton5, themeButton6, themeButton7, themeButton8;
    public SharedPreferences.Editor themeEditor;
    public Switch mOption;
    public ImageView back;
    public LinearLayout adContainer;
    public NativeAdLayout adLayout;
    public NativeAd nativeAd;
    public SharedPreferences prefs;
    public SharedPreferences themePrefs;
    /**
     * 1 means on and 2 means off, matching the stored state key the service checks.
     */
    public int state;
    public SettingsPrefs mPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        String placementId = "YOUR_PLACEMENT_ID";

// Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, placementId);
        MainSettingNativeAdListener nativeAdListener = new MainSettingNativeAdListener(this);

        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());



        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        themeEditor = prefs.edit();

        mPrefs = new SettingsPrefs(this);
        // A first run is detected by the -1 default: GSS_DATA_INIT becomes 1 and GSS_DISPLAY 0, so
        // this block runs once until the app data is cleared.
        if (mPrefs.prefs.getInt("GSS_DATA_INIT", -1) == -1) {
            SharedPreferences.Editor initEditor = mPrefs.prefs.edit();
            initEditor.putInt("GSS_DATA_INIT", 1);
            initEditor.commit();
            SharedPreferences.Editor displayEditor = mPrefs.prefs.edit();
            displayEditor.putInt("GSS_DISPLAY", 0);
            displayEditor.commit();
        }

        // This local shadows the prefs field, so from here to the end of onCreate prefs means the
        // MyShare file shared with the service, not MyPref.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyShare", Context.MODE_PRIVATE);

        serviceIntent = new Intent(this, FrameworkService2.class);
        serviceIntent.setAction("StartService");
        // With permission already granted, the service starts with the StartService action, which
        // it only logs, and the flag is stored; otherwise the permission screen opens and
        // onActivityResult continues.
        if(OverlayPermissionHelper.hasOverlayPermission(this)==true) {
            startService(serviceIntent);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("Permission", true);
            editor.commit();
        } else {
            requestOverlayPermission(1234);
        }
        mOption = (Switch) findViewById(R.id.option);
        RelativeLayout mSetting = (RelativeLayout) findViewById(R.id.setting);
        mSetting.setOnClickListener(this);
        themeButton1 = (RelativeLayout) findViewById(R.id.btn1);
        themeButton2 = (RelativeLayout) findViewById(R.id.btn2);
        themeButton3 = (RelativeLayout) findViewById(R.id.btn3);
        themeButton4 = (RelativeLayout) findViewById(R.id.btn4);
        themeButton5 = (RelativeLayout) findViewById(R.id.btn5);
        themeButton6 = (RelativeLayout) findViewById(R.id.btn6);
        themeButton7 = (RelativeLayout) findViewById(R.id.btn7);
        themeButton8 = (RelativeLayout) findViewById(R.id.btn8);

        SharedPreferences.Editor editor = prefs.edit();
        // Any stored state except 2, including the -1 of a first run, counts as on: the switch is
        // checked and 1 is written, and the commit runs even when nothing was put.
        if (prefs.getInt("state", -1) != 2) {
            mOption.setChecked(true);
            state = 1;
            editor.putInt("state", state);
        }
        editor.commit();

        String id = getIntent().getStringExtra("id");
        // Launched with id turnOff, the activity sends Off, stores state 2, cancels notification
        // 101 and brings up the home screen.
        if (id != null && id.equals("turnOff")) {
            prefs = getApplicationContext().getSharedPreferences("MyShare", Context.MODE_PRIVATE);

            // Turn Off
            mOption.setChecked(false);
            serviceIntent.setAction("Off");
            startServiceIfPermitted();

            // Update State
            mOption.setChecked(false);
            state = 2;
            editor = prefs.edit();
            editor.putInt("state", state);
            editor.commit();

            // Cancel notification
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(101);

            //Go to home screen
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(startMain);

        }


        themePrefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        int themeId = themePrefs.getInt("Themes1", 0);

        themeButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each theme button stores its index, 0 to 7, under Themes1 in MyPref with apply,
                // then calls applyTheme to send the ring an on request.
                themeEditor.putInt("Themes1", 0);
                themeEditor.apply();
                applyTheme();
            }
        });

        themeButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeEditor.putInt("Themes1", 1);
                themeEditor.apply();
                applyTheme();
            }
        });

        themeButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeEditor.putInt("Themes1", 2);
                themeEditor.apply();
                applyTheme();
            }
        });

        themeButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeEditor.putInt("Themes1", 3);
                themeEditor.apply();
                applyTheme();
            }
        });

        themeButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeEditor.putInt("Themes1", 4);
                themeEditor.apply();
                applyTheme();
            }
        });

        themeButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeEditor.putInt("Themes1", 5);
                themeEditor.apply();
                applyTheme();
            }
        });

        themeButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeEditor.putInt("Themes1", 6);
                themeEditor.apply();
                applyTheme();
            }
        });

        themeButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                themeEditor.putInt("Themes1", 7);
                themeEditor.apply();
                applyTheme();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // The request code is not checked: any returning result rechecks the permission and, when
        // granted, stores the flag, checks the switch and resends serviceIntent with its current
        // action.
        super.onActivityResult(requestCode, resultCode, data);
        // user has either granted or denied the permission
        if(OverlayPermissionHelper.hasOverlayPermission(this)==true) {
            SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("MyShare", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putBoolean("Permission", true);
            editor.commit();

            // turn on permission
            mOption.setChecked(true);
            startServiceIfPermitted();
        } else {
            // On denial a dialog that cannot be dismissed by back or outside taps asks again, with
            // its buttons handled by separate listener classes.
            showPermissionDialog();
        }
    }

    @Override
    public void onBackPressed() {
        ExitHandler.onExit();
        finish();
    }

    @Override
    public void onClick(View view) {

        // Check permission
        if(OverlayPermissionHelper.hasOverlayPermission(this)==true) {
            // Only the R.id.setting row acts on click; without the permission, any click opens the
            // permission screen instead.
            int id = view.getId();
            if (id == R.id.setting) {
                toggleService();
            }
        } else {
            requestOverlayPermission(1234);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keep the ring off if the user turned it off
        if (getApplicationContext().getSharedPreferences("MyShare", Context.MODE_PRIVATE).getInt("state", -1) == 2) {
            return;
        }
        // Update notification
        serviceIntent.setAction("UpdateColor");
        // Also runs right after onCreate; UpdateColor without a Color extra makes the service
        // reload the saved colour, undoing the transparent colour left by an earlier Off.
        startServiceIfPermitted();

        // Update state
        mOption.setChecked(true);
        // Only the field changes here; the stored state is written by onCreate and toggleService.
        state = 1;
    }

    /**
     * Decides from the switch, not the stored state: checked sends Off and stores 2, unchecked
     * sends UpdateColor and stores 1, and the switch is flipped to match.
     */
    public void toggleService() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyShare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Check and turn off if "On"
        if (mOption.isChecked()) {
            // Turn off
            serviceIntent.setAction("Off");
            startServiceIfPermitted();

            // Update state
            mOption.setChecked(false);
            state = 2;
            editor.putInt("state", state);

        } else {
            // Turn on
            serviceIntent.setAction("UpdateColor");
            startServiceIfPermitted();

            // Update State
            mOption.setChecked(true);
            state = 1;
            editor.putInt("state", state);
        }
        editor.commit();
    }

    public void applyTheme() {
        // Turn the ring on, which redraws it with the chosen theme
        mOption.setChecked(false);
        // Clearing the switch first forces toggleService into its on branch whatever the current
        // state.
        toggleService();
    }

    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You need to allow permission");
        builder.setPositiveButton("OK", new MainSettingChoiceListener(this));
        builder.setNegativeButton("Cancel", new MainSettingUncheckListener(this));
        builder.setCancelable(false);
        builder.show();
    }

    public void requestOverlayPermission(int requestCode){
        // Opens the system page where the user lets this package draw over other apps; the answer
        // returns through onActivityResult.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, requestCode);
    }

    public final void startServiceIfPermitted() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyShare", Context.MODE_PRIVATE);
        // Tests the stored Permission flag rather than asking the system again, so nothing is sent
        // until that flag has been written as true.
        if (prefs.getBoolean("Permission", false)) {
            if (serviceIntent != null) {
                startService(serviceIntent);
            }
        }
    }


}
