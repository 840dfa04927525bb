/*
 * Runs a settings screen for choosing a color, radius, horizontal length, opacity, four corner
 * checkboxes and a front/rear display mode, and forwards each change to FrameworkService2 through
 * one reused Intent. Values are kept in two stores: the "MyShare" shared preferences (color,
 * radius, horizontalBonus, opacity, state, corner flags, Permission) and SettingsPrefs.prefs (the
 * GSS_* keys). onCreate must run first, because it builds serviceIntent, binds every view and
 * loads the stored values. After that, each handler rewrites the Intent's action, may add an
 * extra, and calls startServiceIfPermitted. The first start in onCreate checks the overlay
 * permission directly; every later send is dropped unless the stored "Permission" flag is true.
 */
package eva.app.llc.energyring.bbbb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.energyring.settings.SettingsPrefs;
import app.energyring.settings.ui.MainSetting2ChoiceListener;
import app.energyring.settings.ui.MainSetting2UncheckListener;
import app.energyring.settings.ui.OverlayPermissionHelper;

import c.b.b.a.a.e;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.ValueBar;

import common.ui.util.helpers.UiHelpers;

import eva.app.llc.energyring.R;

/**
 * Acts as its own listener for the color picker, both seek bars, the swatch and toggle-row clicks,
 * and the four corner checkboxes. The two radio buttons use the inner listener classes instead.
 * All view fields stay null until onCreate binds them, so no handler may run before it.
 */
@SuppressLint("WrongConstant")
public class MainSetting2 extends Activity implements ColorPicker.OnColorChangedListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Power state sent to and stored for the service: 1 means on and 2 means off. It keeps its
	 * default 0 when the stored state is already 2 as onCreate runs. onColorChanged and
	 * onStopTrackingTouch send nothing unless it is exactly 1.
	 */
	public int state;
	// preset color swatches
	public ImageView colorView1, colorView2, colorView3, colorView4, colorView5, colorView6, colorView7, colorView8, colorView9, colorView10, colorView11, colorView12, colorView13, colorView14, colorView15, colorView16;
	/**
	 * Wraps the preferences that hold GSS_DATA_INIT and GSS_DISPLAY. Those keys are read through
	 * its prefs field and never through the "MyShare" store.
	 */
	public SettingsPrefs settingsPrefs;
	/**
	 * Progress values go to the service raw. The matching text views show them divided by 10.
	 */
	public SeekBar horizontalSeekBar, radiusSeekBar;
	/**
	 * Labels showing the progress of the bar with the same prefix, as an integer division by 10.
	 */
	public TextView horizontalText, radiusText;
	public RadioButton frontRadio, rearRadio;
	/**
	 * Mirrors the on/off state: the toggle row and the "turnOff" launch read and flip it. Checked
	 * goes with state 1.
	 */
	public Switch optionSwitch;
	public SharedPreferences themePrefs;
	/**
	 * The single Intent used for every message to FrameworkService2. Each handler overwrites its
	 * action, but extras added with putExtra stay on it. So a later "UpdateRadius" still carries
	 * the last "Color" extra, and "UpdateColor" sent from the toggle row reuses whatever color was
	 * last put.
	 */
	public Intent serviceIntent;
	/**
	 * Editor used by onCreate to store the Permission flag and the initial state in "MyShare".
	 */
	public SharedPreferences.Editor prefsEditor;
	/**
	 * Bound in onCreate to the opacity and value bars below. Its selection and change callbacks
	 * both end in onColorChanged.
	 */
	public ColorPicker colorPicker;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public OpacityBar opacityBar;
	public ValueBar colorValueBar;
	/**
	 * In-memory copies of the stored corner flags LB, LT, RT and RB. The value is 0 when the
	 * matching checkbox is checked and 1 when it is unchecked.
	 */
	public int leftBottomValue, leftTopValue, rightTopValue, rightBottomValue;
	/**
	 * Parsed on demand with Color.parseColor. Index i belongs to swatch colorView(i+1), so
	 * colorView10 uses index 9. Each entry has six hex digits, so the parsed int has full alpha.
	 */
	public String[] presetColors = {"#33b5e5", "#aa66cc", "#99cc00", "#fe4444", "#ff8800", "#9933cc", "#e58586", "#fe5da3", "#67b869", "#0284fe", "#ffbb33", "#cc0000", "#669900", "#cccccc", "#d4a88d", "#7948ef"};
	/**
	 * The clickable row with id R.id.setting. A click on it toggles the on/off state instead of
	 * choosing a color.
	 */
	public RelativeLayout settingLayout;

	// for admob
	public LinearLayout adContainer;
	/**
	 * Each box is tied to one stored key: leftBottom to LB, leftTop to LT, rightBottom to RB and
	 * rightTop to RT.
	 */
	public CheckBox leftBottomCheckBox, leftTopCheckBox, rightBottomCheckBox, rightTopCheckBox;

	/**
	 * Calls ExitHandler.onExit and then finishes this activity, in place of the default back
	 * handling.
	 */
	public void onBackPressed() {
		ExitHandler.onExit();
		finish();
	}

	/**
	 * Handles swatch clicks in two passes over v.getId(). The first pass resets the other
	 * swatches' backgrounds. The second marks the clicked swatch and loads its preset into the
	 * picker and value bar. The R.id.setting row is handled only in the first pass. When the
	 * permission check fails, nothing changes; the overlay settings screen opens, and request code
	 * 1234 comes back to onActivityResult.
	 */
	public void onClick(View v) {
		if (OverlayPermissionHelper.hasOverlayPermission(this)) {
			// Local aliases for swatches 5 to 9, shared by the reset cases that follow.
			ImageView swatch5 = this.colorView5;
			ImageView swatch6 = this.colorView6;
			ImageView swatch7 = this.colorView7;
			ImageView swatch8 = this.colorView8;
			ImageView swatch9 = this.colorView9;
			// reset the other swatches before the clicked one is marked below
			switch (v.getId()) {
				// Clicking the first swatch gives swatches 2 to 16 their own drawables through
				// setBackground and getResources().getDrawable.
				case R.id.color1:
					this.colorView2.setBackground(getResources().getDrawable(R.drawable.color2));
					this.colorView3.setBackground(getResources().getDrawable(R.drawable.color3));
					this.colorView4.setBackground(getResources().getDrawable(R.drawable.color4));
					swatch5.setBackground(getResources().getDrawable(R.drawable.color5));
					swatch6.setBackground(getResources().getDrawable(R.drawable.color6));
					swatch7.setBackground(getResources().getDrawable(R.drawable.color7));
					swatch8.setBackground(getResources().getDrawable(R.drawable.color8));
					swatch9.setBackground(getResources().getDrawable(R.drawable.color9));
					this.colorView10.setBackground(getResources().getDrawable(R.drawable.color10));
					this.colorView11.setBackground(getResources().getDrawable(R.drawable.color11));
					this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				// Cases for swatches 10 to 16 pass the lower-numbered swatches to
				// UiHelpers.applyBackground and set the remaining ones with setBackground. Each
				// swatch always gets its own drawable.
				case R.id.color10:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					UiHelpers.applyBackground(this, R.drawable.color5, swatch5);
					UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
					UiHelpers.applyBackground(this, R.drawable.color7, swatch7);
					UiHelpers.applyBackground(this, R.drawable.color8, swatch8);
					UiHelpers.applyBackground(this, R.drawable.color9, swatch9);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					this.colorView11.setBackground(getResources().getDrawable(R.drawable.color11));
					this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color11:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					UiHelpers.applyBackground(this, R.drawable.color5, swatch5);
					UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
					UiHelpers.applyBackground(this, R.drawable.color7, swatch7);
					UiHelpers.applyBackground(this, R.drawable.color8, swatch8);
					UiHelpers.applyBackground(this, R.drawable.color9, swatch9);
					UiHelpers.applyBackground(this, R.drawable.color10, this.colorView10);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color12:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					UiHelpers.applyBackground(this, R.drawable.color5, swatch5);
					UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
					UiHelpers.applyBackground(this, R.drawable.color7, swatch7);
					UiHelpers.applyBackground(this, R.drawable.color8, swatch8);
					UiHelpers.applyBackground(this, R.drawable.color9, swatch9);
					UiHelpers.applyBackground(this, R.drawable.color10, this.colorView10);
					UiHelpers.applyBackground(this, R.drawable.color11, this.colorView11);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color13:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					UiHelpers.applyBackground(this, R.drawable.color5, swatch5);
					UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
					UiHelpers.applyBackground(this, R.drawable.color7, swatch7);
					UiHelpers.applyBackground(this, R.drawable.color8, swatch8);
					UiHelpers.applyBackground(this, R.drawable.color9, swatch9);
					UiHelpers.applyBackground(this, R.drawable.color10, this.colorView10);
					UiHelpers.applyBackground(this, R.drawable.color11, this.colorView11);
					UiHelpers.applyBackground(this, R.drawable.color12, this.colorView12);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color14:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					UiHelpers.applyBackground(this, R.drawable.color5, swatch5);
					UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
					UiHelpers.applyBackground(this, R.drawable.color7, swatch7);
					UiHelpers.applyBackground(this, R.drawable.color8, swatch8);
					UiHelpers.applyBackground(this, R.drawable.color9, swatch9);
					UiHelpers.applyBackground(this, R.drawable.color10, this.colorView10);
					UiHelpers.applyBackground(this, R.drawable.color11, this.colorView11);
					UiHelpers.applyBackground(this, R.drawable.color12, this.colorView12);
					UiHelpers.applyBackground(this, R.drawable.color13, this.colorView13);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color15:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					UiHelpers.applyBackground(this, R.drawable.color5, swatch5);
					UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
					UiHelpers.applyBackground(this, R.drawable.color7, swatch7);
					UiHelpers.applyBackground(this, R.drawable.color8, swatch8);
					UiHelpers.applyBackground(this, R.drawable.color9, swatch9);
					UiHelpers.applyBackground(this, R.drawable.color10, this.colorView10);
					UiHelpers.applyBackground(this, R.drawable.color11, this.colorView11);
					UiHelpers.applyBackground(this, R.drawable.color12, this.colorView12);
					UiHelpers.applyBackground(this, R.drawable.color13, this.colorView13);
					UiHelpers.applyBackground(this, R.drawable.color14, this.colorView14);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color16:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					UiHelpers.applyBackground(this, R.drawable.color5, swatch5);
					UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
					UiHelpers.applyBackground(this, R.drawable.color7, swatch7);
					UiHelpers.applyBackground(this, R.drawable.color8, swatch8);
					UiHelpers.applyBackground(this, R.drawable.color9, swatch9);
					UiHelpers.applyBackground(this, R.drawable.color10, this.colorView10);
					UiHelpers.applyBackground(this, R.drawable.color11, this.colorView11);
					UiHelpers.applyBackground(this, R.drawable.color12, this.colorView12);
					UiHelpers.applyBackground(this, R.drawable.color13, this.colorView13);
					UiHelpers.applyBackground(this, R.drawable.color14, this.colorView14);
					UiHelpers.applyBackground(this, R.drawable.color15, this.colorView15);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					break;
				// Cases for swatches 2 to 9 give the swatches numbered below the clicked one to
				// UiHelpers.applyBackground. Those above it get setBackground with their own
				// drawables.
				case R.id.color2:
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					this.colorView3.setBackground(getResources().getDrawable(R.drawable.color3));
					this.colorView4.setBackground(getResources().getDrawable(R.drawable.color4));
					swatch5.setBackground(getResources().getDrawable(R.drawable.color5));
					swatch6.setBackground(getResources().getDrawable(R.drawable.color6));
					swatch7.setBackground(getResources().getDrawable(R.drawable.color7));
					swatch8.setBackground(getResources().getDrawable(R.drawable.color8));
					swatch9.setBackground(getResources().getDrawable(R.drawable.color9));
					this.colorView10.setBackground(getResources().getDrawable(R.drawable.color10));
					this.colorView11.setBackground(getResources().getDrawable(R.drawable.color11));
					this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color3:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					this.colorView4.setBackground(getResources().getDrawable(R.drawable.color4));
					swatch5.setBackground(getResources().getDrawable(R.drawable.color5));
					swatch6.setBackground(getResources().getDrawable(R.drawable.color6));
					swatch7.setBackground(getResources().getDrawable(R.drawable.color7));
					swatch8.setBackground(getResources().getDrawable(R.drawable.color8));
					swatch9.setBackground(getResources().getDrawable(R.drawable.color9));
					this.colorView10.setBackground(getResources().getDrawable(R.drawable.color10));
					this.colorView11.setBackground(getResources().getDrawable(R.drawable.color11));
					this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color4:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					swatch5.setBackground(getResources().getDrawable(R.drawable.color5));
					swatch6.setBackground(getResources().getDrawable(R.drawable.color6));
					swatch7.setBackground(getResources().getDrawable(R.drawable.color7));
					swatch8.setBackground(getResources().getDrawable(R.drawable.color8));
					swatch9.setBackground(getResources().getDrawable(R.drawable.color9));
					this.colorView10.setBackground(getResources().getDrawable(R.drawable.color10));
					this.colorView11.setBackground(getResources().getDrawable(R.drawable.color11));
					this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color5:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					swatch6.setBackground(getResources().getDrawable(R.drawable.color6));
					swatch7.setBackground(getResources().getDrawable(R.drawable.color7));
					swatch8.setBackground(getResources().getDrawable(R.drawable.color8));
					swatch9.setBackground(getResources().getDrawable(R.drawable.color9));
					this.colorView10.setBackground(getResources().getDrawable(R.drawable.color10));
					this.colorView11.setBackground(getResources().getDrawable(R.drawable.color11));
					this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color6:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					UiHelpers.applyBackground(this, R.drawable.color5, swatch5);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					swatch7.setBackground(getResources().getDrawable(R.drawable.color7));
					swatch8.setBackground(getResources().getDrawable(R.drawable.color8));
					swatch9.setBackground(getResources().getDrawable(R.drawable.color9));
					this.colorView10.setBackground(getResources().getDrawable(R.drawable.color10));
					this.colorView11.setBackground(getResources().getDrawable(R.drawable.color11));
					this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color7:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					UiHelpers.applyBackground(this, R.drawable.color5, swatch5);
					UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
					swatch6.setBackground(getResources().getDrawable(R.drawable.color6));
					swatch8.setBackground(getResources().getDrawable(R.drawable.color8));
					swatch9.setBackground(getResources().getDrawable(R.drawable.color9));
					this.colorView10.setBackground(getResources().getDrawable(R.drawable.color10));
					this.colorView11.setBackground(getResources().getDrawable(R.drawable.color11));
					this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color8:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					UiHelpers.applyBackground(this, R.drawable.color5, swatch5);
					UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
					UiHelpers.applyBackground(this, R.drawable.color7, swatch7);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					swatch9.setBackground(getResources().getDrawable(R.drawable.color9));
					this.colorView10.setBackground(getResources().getDrawable(R.drawable.color10));
					this.colorView11.setBackground(getResources().getDrawable(R.drawable.color11));
					this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				case R.id.color9:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					UiHelpers.applyBackground(this, R.drawable.color5, swatch5);
					UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
					UiHelpers.applyBackground(this, R.drawable.color7, swatch7);
					UiHelpers.applyBackground(this, R.drawable.color8, swatch8);
					this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
					this.colorView10.setBackground(getResources().getDrawable(R.drawable.color10));
					this.colorView11.setBackground(getResources().getDrawable(R.drawable.color11));
					this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
					this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
					this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
					this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
					this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
					break;
				// Toggle row. When the switch is on, it sends "Off", unchecks the switch, stores
				// state 2 and saves the current opacity. Otherwise it sends "UpdateColor" with
				// whatever Color extra the Intent already holds, checks the switch and stores
				// state 1. In both branches the service message goes out before the switch is
				// flipped.
				case R.id.setting:
					SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyShare", MODE_WORLD_READABLE);
					Editor editor = preferences.edit();
					if (this.optionSwitch.isChecked()) {
						this.serviceIntent.setAction("Off");
						startServiceIfPermitted();
						this.optionSwitch.setChecked(false);
						this.state = 2;
						// Opacity is written only when turning off. The value read back in
						// onCreate is therefore the one from the last off switch, with 250 as the
						// default.
						editor.putInt("opacity", this.opacityBar.getOpacity());
					} else {
						this.serviceIntent.setAction("UpdateColor");
						startServiceIfPermitted();
						this.optionSwitch.setChecked(true);
						this.state = 1;
					}
					// Written in both branches. commit blocks until the write finishes, before the
					// second switch runs.
					editor.putInt("state", this.state);
					editor.commit();
					break;
			}
			// Second pass: for colorN, drawable colorN goes to colorViewN through
			// UiHelpers.applyBackground, and presetColors[N-1] goes to both the picker and the
			// value bar. For example, color10 loads presetColors[9]. Every swatch case returns, so
			// the setting row and any other id end in the default case.
			switch (v.getId()) {
				case R.id.color1:
					UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[0]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[0]));
					return;
				case R.id.color10:
					UiHelpers.applyBackground(this, R.drawable.color10, this.colorView10);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[9]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[9]));
					return;
				case R.id.color11:
					UiHelpers.applyBackground(this, R.drawable.color11, this.colorView11);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[10]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[10]));
					return;
				case R.id.color12:
					UiHelpers.applyBackground(this, R.drawable.color12, this.colorView12);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[11]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[11]));
					return;
				case R.id.color13:
					UiHelpers.applyBackground(this, R.drawable.color13, this.colorView13);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[12]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[12]));
					return;
				case R.id.color14:
					UiHelpers.applyBackground(this, R.drawable.color14, this.colorView14);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[13]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[13]));
					return;
				case R.id.color15:
					UiHelpers.applyBackground(this, R.drawable.color15, this.colorView15);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[14]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[14]));
					return;
				case R.id.color16:
					UiHelpers.applyBackground(this, R.drawable.color16, this.colorView16);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[15]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[15]));
					return;
				case R.id.color2:
					UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[1]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[1]));
					return;
				case R.id.color3:
					UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[2]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[2]));
					return;
				case R.id.color4:
					UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[3]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[3]));
					return;
				case R.id.color5:
					UiHelpers.applyBackground(this, R.drawable.color5, this.colorView5);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[4]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[4]));
					return;
				case R.id.color6:
					UiHelpers.applyBackground(this, R.drawable.color6, this.colorView6);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[5]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[5]));
					return;
				case R.id.color7:
					UiHelpers.applyBackground(this, R.drawable.color7, this.colorView7);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[6]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[6]));
					return;
				case R.id.color8:
					UiHelpers.applyBackground(this, R.drawable.color8, this.colorView8);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[7]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[7]));
					return;
				case R.id.color9:
					UiHelpers.applyBackground(this, R.drawable.color9, this.colorView9);
					this.colorPicker.setColor(Color.parseColor(this.presetColors[8]));
					this.colorValueBar.setColor(Color.parseColor(this.presetColors[8]));
					return;
				default:
					return;
			}
		} else {
			// The request code comes back in onActivityResult, which does not check it.
			requestOverlayPermission(1234);
		}
	}

	/**
	 * Order matters here. The service is started and the Permission flag stored before views are
	 * bound. Listeners are attached before the stored values are loaded. Then the state, the
	 * optional "turnOff" launch and the corner flags are handled. The radios are synced last,
	 * before their listeners exist.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting2);
		// banner ad
		adContainer = findViewById(R.id.ll_ad_container);

		c.b.b.a.a.h adView = new c.b.b.a.a.h(this);
		adView.setAdSize(c.b.b.a.a.f.f);
		adView.setAdUnitId(AD_UNIT_ID);

		e adRequest = new e(new e.a_2());

		// Start loading the ad in the background.
		adView.a(adRequest);

		// Clears the container so the view built above becomes its only child.
		if (adContainer != null)
			adContainer.removeAllViews();
		adContainer.addView(adView);

		// for theme.
		themePrefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		themePrefs.edit();
		int myTheme1 = themePrefs.getInt("Themes1", 0);
		Log.d("TTTTTTTTTTT", "TTTTTTT" + myTheme1);

		settingsPrefs = new SettingsPrefs(this);
		// On the first run GSS_DATA_INIT is absent and reads as -1. The marker is then set to 1,
		// and GSS_DISPLAY is seeded with 0, which updateDisplayRadios shows as front. Later
		// launches skip this block.
		if (settingsPrefs.prefs.getInt("GSS_DATA_INIT", -1) == -1) {
			Editor editor = settingsPrefs.prefs.edit();
			editor.putInt("GSS_DATA_INIT", 1);
			editor.commit();

			Editor editor2 = settingsPrefs.prefs.edit();
			editor2.putInt("GSS_DISPLAY", 0);
			editor2.commit();
		}
		// The "MyShare" store holds color, radius, horizontalBonus, opacity, state, the corner
		// flags and Permission. Other methods open it again by the same name and see the same
		// values.
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyShare", MODE_WORLD_READABLE);
		// The first action is "StartService". It is sent only if the permission check below
		// passes.
		this.serviceIntent = new Intent(this, FrameworkService2.class);
		this.serviceIntent.setAction("StartService");
		// Starts the service directly, not through startServiceIfPermitted. On a first run the
		// Permission flag is written only after this call, so the helper would skip the send.
		if (OverlayPermissionHelper.hasOverlayPermission(this)) {
			startService(this.serviceIntent);
			this.prefsEditor = preferences.edit();
			this.prefsEditor.putBoolean("Permission", true);
			this.prefsEditor.commit();
		} else {
			// Without the permission, the overlay settings screen opens. onActivityResult later
			// records the flag and sends the Intent if the user granted it.
			requestOverlayPermission(1234);
		}
		//colorPicker stuff
		this.colorPicker = findViewById(R.id.colorPicker);
		this.opacityBar = findViewById(R.id.seekbarOpacity);
		this.colorValueBar = findViewById(R.id.seekbarColor);
		this.radiusSeekBar = findViewById(R.id.radius);
		this.radiusText = findViewById(R.id.textRadius);
		// Shows progress divided by 10 with integer division, so 65 shows "6". This runs before
		// the stored value is loaded; onProgressChanged refreshes the label when setProgress
		// changes it further down.
		this.radiusText.setText("" + (this.radiusSeekBar.getProgress() / 10));
		this.horizontalSeekBar = findViewById(R.id.horirantalLen);
		this.horizontalText = findViewById(R.id.texthorirantal);
		this.horizontalText.setText("" + (this.horizontalSeekBar.getProgress() / 10));
		this.optionSwitch = findViewById(R.id.option);
		this.settingLayout = findViewById(R.id.setting);
		this.colorView1 = findViewById(R.id.color1);
		this.colorView2 = findViewById(R.id.color2);
		this.colorView3 = findViewById(R.id.color3);
		this.colorView4 = findViewById(R.id.color4);
		this.colorView5 = findViewById(R.id.color5);
		this.colorView6 = findViewById(R.id.color6);
		this.colorView7 = findViewById(R.id.color7);
		this.colorView8 = findViewById(R.id.color8);
		this.colorView9 = findViewById(R.id.color9);
		this.colorView10 = findViewById(R.id.color10);
		this.colorView11 = findViewById(R.id.color11);
		this.colorView12 = findViewById(R.id.color12);
		this.colorView13 = findViewById(R.id.color13);
		this.colorView14 = findViewById(R.id.color14);
		this.colorView15 = findViewById(R.id.color15);
		this.colorView16 = findViewById(R.id.color16);
		this.frontRadio = findViewById(R.id.rad_front);
		this.rearRadio = findViewById(R.id.rad_rear);
		// Attaches both bars to the picker and keeps the picker's current color as the old center
		// color before the stored color replaces it.
		this.colorPicker.addOpacityBar(this.opacityBar);
		this.colorPicker.addValueBar(this.colorValueBar);
		this.colorPicker.setOldCenterColor(this.colorPicker.getColor());
		this.colorPicker.setOnColorChangedListener(this);
		// Seek bar listeners are registered before setProgress loads the stored values. Each load
		// that changes the progress therefore runs onProgressChanged and updates the label.
		this.radiusSeekBar.setOnSeekBarChangeListener(this);
		this.horizontalSeekBar.setOnSeekBarChangeListener(this);
		this.colorView1.setOnClickListener(this);
		this.colorView2.setOnClickListener(this);
		this.colorView3.setOnClickListener(this);
		this.colorView4.setOnClickListener(this);
		this.colorView5.setOnClickListener(this);
		this.colorView6.setOnClickListener(this);
		this.settingLayout.setOnClickListener(this);
		this.colorView7.setOnClickListener(this);
		this.colorView8.setOnClickListener(this);
		this.colorView9.setOnClickListener(this);
		this.colorView10.setOnClickListener(this);
		this.colorView11.setOnClickListener(this);
		this.colorView12.setOnClickListener(this);
		this.colorView13.setOnClickListener(this);
		this.colorView14.setOnClickListener(this);
		this.colorView15.setOnClickListener(this);
		this.colorView16.setOnClickListener(this);
		// The stored color defaults to Color.BLACK, which equals no preset. In that case
		// updateSelectedColor takes its fallback branch.
		int color = preferences.getInt("color", Color.BLACK);
		this.colorPicker.setColor(color);
		this.colorValueBar.setColor(color);
		// Defaults are 60 for radius and horizontalBonus, shown as "6", and 250 for opacity.
		this.radiusSeekBar.setProgress(preferences.getInt("radius", 60));
		this.horizontalSeekBar.setProgress(preferences.getInt("horizontalBonus", 60));
		this.opacityBar.setOpacity(preferences.getInt("opacity", 250));
		this.leftBottomCheckBox = findViewById(R.id.leftbottom);
		this.leftTopCheckBox = findViewById(R.id.lefttop);
		this.rightBottomCheckBox = findViewById(R.id.rightbottom);
		this.rightTopCheckBox = findViewById(R.id.righttop);
		this.leftBottomCheckBox.setOnCheckedChangeListener(this);
		this.leftTopCheckBox.setOnCheckedChangeListener(this);
		this.rightBottomCheckBox.setOnCheckedChangeListener(this);
		this.rightTopCheckBox.setOnCheckedChangeListener(this);
		this.prefsEditor = preferences.edit();
		// Any stored state other than 2, including a missing one read as -1, turns the switch on
		// and stores state 1. When the value is 2, the switch stays as inflated and the state
		// field keeps 0.
		if (preferences.getInt("state", -1) != 2) {
			this.optionSwitch.setChecked(true);
			this.state = 1;
			this.prefsEditor.putInt("state", this.state);
		}
		this.prefsEditor.commit();
		updateSelectedColor(color);
		// A launch with extra id "turnOff" repeats the off sequence of the toggle row. It also
		// cancels the notification with id 101 and opens the home screen. The null check comes
		// first, so a launch without the extra skips this block.
		String id = getIntent().getStringExtra("id");
		if (id != null && id.equals("turnOff")) {
			SharedPreferences preferences2 = getApplicationContext().getSharedPreferences("MyShare", MODE_WORLD_READABLE);
			this.optionSwitch.setChecked(false);
			this.serviceIntent.setAction("Off");
			startServiceIfPermitted();
			this.optionSwitch.setChecked(false);
			this.state = 2;
			Editor editor2 = preferences2.edit();
			// Opacity and state 2 are stored in one commit, the same pair the toggle row writes
			// when turning off.
			editor2.putInt("opacity", this.opacityBar.getOpacity());
			editor2.putInt("state", this.state);
			editor2.commit();
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(101);
			// Starts the home screen as a new task. This activity is not finished here.
			Intent intent2 = new Intent(Intent.ACTION_MAIN);
			intent2.addCategory(Intent.CATEGORY_HOME);
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent2);
		}
		// Missing corner keys read as 0, which checks the box. The checkbox listener is already
		// attached, so each setChecked(true) that changes a box runs onCheckedChanged. That call
		// rewrites the key with 0 and sends "UpdateCheckbox".
		this.leftBottomValue = preferences.getInt("LB", 0);
		this.leftTopValue = preferences.getInt("LT", 0);
		this.rightTopValue = preferences.getInt("RT", 0);
		this.rightBottomValue = preferences.getInt("RB", 0);
		if (this.rightTopValue == 0) {
			this.rightTopCheckBox.setChecked(true);
		}
		if (this.leftBottomValue == 0) {
			this.leftBottomCheckBox.setChecked(true);
		}
		if (this.leftTopValue == 0) {
			this.leftTopCheckBox.setChecked(true);
		}
		if (this.rightBottomValue == 0) {
			this.rightBottomCheckBox.setChecked(true);
		}
		// The picker's selection callback and the value bar both route to onColorChanged, which
		// sends only while state is 1. The value bar passes the picker's current color, not its
		// own value.
		this.colorPicker.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
			public void onColorSelected(int color) {
				onColorChanged(color);
			}
		});
		this.colorValueBar.setOnValueChangedListener(new ValueBar.OnValueChangedListener() {
			public void onValueChanged(int value) {
				onColorChanged(colorPicker.getColor());
			}
		});


		// Syncs the radios before their listeners are attached, so this first sync neither writes
		// GSS_DISPLAY nor sends anything.
		updateDisplayRadios();

		// From here on, checking either radio stores the mode and notifies the service.
		this.frontRadio.setOnCheckedChangeListener(new FrontCheckedListener());
		this.rearRadio.setOnCheckedChangeListener(new RearCheckedListener());
	}

	/**
	 * Marks the swatch whose preset equals color exactly, alpha included; the first match in index
	 * order wins. Any other value, such as the default Color.BLACK or a color whose alpha is not
	 * full, falls to the else branch. That branch passes every swatch's own drawable to
	 * UiHelpers.applyBackground. For example, a value equal to Color.parseColor(presetColors[3])
	 * sets colorView4 to color4.
	 */
	public void updateSelectedColor(int color) {
		if (color == Color.parseColor(this.presetColors[0])) {
			this.colorView1.setBackground(getResources().getDrawable(R.drawable.color1));
		} else if (color == Color.parseColor(this.presetColors[1])) {
			this.colorView2.setBackground(getResources().getDrawable(R.drawable.color2));
		} else if (color == Color.parseColor(this.presetColors[2])) {
			this.colorView3.setBackground(getResources().getDrawable(R.drawable.color3));
		} else if (color == Color.parseColor(this.presetColors[3])) {
			this.colorView4.setBackground(getResources().getDrawable(R.drawable.color4));
		} else if (color == Color.parseColor(this.presetColors[4])) {
			this.colorView5.setBackground(getResources().getDrawable(R.drawable.color5));
		} else if (color == Color.parseColor(this.presetColors[5])) {
			this.colorView6.setBackground(getResources().getDrawable(R.drawable.color6));
		} else if (color == Color.parseColor(this.presetColors[6])) {
			this.colorView7.setBackground(getResources().getDrawable(R.drawable.color7));
		} else if (color == Color.parseColor(this.presetColors[7])) {
			this.colorView8.setBackground(getResources().getDrawable(R.drawable.color8));
		} else if (color == Color.parseColor(this.presetColors[8])) {
			this.colorView9.setBackground(getResources().getDrawable(R.drawable.color9));
		} else if (color == Color.parseColor(this.presetColors[9])) {
			this.colorView10.setBackground(getResources().getDrawable(R.drawable.color10));
		} else if (color == Color.parseColor(this.presetColors[10])) {
			this.colorView11.setBackground(getResources().getDrawable(R.drawable.color11));
		} else if (color == Color.parseColor(this.presetColors[11])) {
			this.colorView12.setBackground(getResources().getDrawable(R.drawable.color12));
		} else if (color == Color.parseColor(this.presetColors[12])) {
			this.colorView13.setBackground(getResources().getDrawable(R.drawable.color13));
		} else if (color == Color.parseColor(this.presetColors[13])) {
			this.colorView14.setBackground(getResources().getDrawable(R.drawable.color14));
		} else if (color == Color.parseColor(this.presetColors[14])) {
			this.colorView15.setBackground(getResources().getDrawable(R.drawable.color15));
		} else if (color == Color.parseColor(this.presetColors[15])) {
			this.colorView16.setBackground(getResources().getDrawable(R.drawable.color16));
		} else {
			UiHelpers.applyBackground(this, R.drawable.color1, this.colorView1);
			UiHelpers.applyBackground(this, R.drawable.color2, this.colorView2);
			UiHelpers.applyBackground(this, R.drawable.color3, this.colorView3);
			UiHelpers.applyBackground(this, R.drawable.color4, this.colorView4);
			UiHelpers.applyBackground(this, R.drawable.color5, this.colorView5);
			UiHelpers.applyBackground(this, R.drawable.color6, this.colorView6);
			UiHelpers.applyBackground(this, R.drawable.color7, this.colorView7);
			UiHelpers.applyBackground(this, R.drawable.color8, this.colorView8);
			UiHelpers.applyBackground(this, R.drawable.color9, this.colorView9);
			UiHelpers.applyBackground(this, R.drawable.color10, this.colorView10);
			UiHelpers.applyBackground(this, R.drawable.color11, this.colorView11);
			UiHelpers.applyBackground(this, R.drawable.color12, this.colorView12);
			UiHelpers.applyBackground(this, R.drawable.color13, this.colorView13);
			UiHelpers.applyBackground(this, R.drawable.color14, this.colorView14);
			UiHelpers.applyBackground(this, R.drawable.color15, this.colorView15);
			UiHelpers.applyBackground(this, R.drawable.color16, this.colorView16);
		}
	}

	/**
	 * Only a stored GSS_DISPLAY of 0 selects front; 1, or -1 when the key is absent, selects rear.
	 * Both radios are set explicitly, so exactly one ends up checked. When an inner listener calls
	 * this, the setChecked(false) on the other radio fires that radio's listener with isChecked
	 * false, which it ignores.
	 */
	public void updateDisplayRadios() {
		if (this.settingsPrefs.prefs.getInt("GSS_DISPLAY", -1) == 0) {
			this.frontRadio.setChecked(true);
			this.rearRadio.setChecked(false);
			return;
		}
		this.frontRadio.setChecked(false);
		this.rearRadio.setChecked(true);
	}

	/**
	 * Runs for any request code. If the permission check passes, it records Permission true in
	 * "MyShare", checks the switch and sends the current Intent through startServiceIfPermitted.
	 * The state field and the stored state are left unchanged. If the check fails, the permission
	 * dialog is shown.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (OverlayPermissionHelper.hasOverlayPermission(this)) {
			SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyShare", MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putBoolean("Permission", true);
			editor.commit();
			this.optionSwitch.setChecked(true);
			startServiceIfPermitted();
			return;
		}
		showPermissionDialog();
	}

	/**
	 * Corner checkboxes: checked stores 0 and unchecked stores 1 under LB, LT, RB or RT, and the
	 * matching field is updated. Each branch ends in break, so no case falls into the next. After
	 * the switch the write is committed and "UpdateCheckbox" is sent, so the stored flags are
	 * written before the send.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyShare", MODE_WORLD_READABLE);
		Editor editor = preferences.edit();
		switch (buttonView.getId()) {
			case R.id.leftbottom:
				if (isChecked) {
					this.leftBottomValue = 0;
					editor.putInt("LB", 0);
					break;
				} else {
					this.leftBottomValue = 1;
					editor.putInt("LB", 1);
					break;
				}
			case R.id.lefttop:
				if (isChecked) {
					this.leftTopValue = 0;
					editor.putInt("LT", 0);
					break;
				} else {
					this.leftTopValue = 1;
					editor.putInt("LT", 1);
					break;
				}
			case R.id.rightbottom:
				if (isChecked) {
					this.rightBottomValue = 0;
					editor.putInt("RB", 0);
					break;
				} else {
					this.rightBottomValue = 1;
					editor.putInt("RB", 1);
					break;
				}
			case R.id.righttop:
				if (isChecked) {
					this.rightTopValue = 0;
					editor.putInt("RT", 0);
					break;
				} else {
					this.rightTopValue = 1;
					editor.putInt("RT", 1);
					break;
				}
		}
		editor.commit();
		this.serviceIntent.setAction("UpdateCheckbox");
		startServiceIfPermitted();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Updates only the label, using progress divided by 10 with integer division, so 60 and 69
	 * both show "6". The service gets the value only when the drag ends, in onStopTrackingTouch.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar.getId() == R.id.radius) {
			this.radiusText.setText("" + (this.radiusSeekBar.getProgress() / 10));
		}
		if (seekBar.getId() == R.id.horirantalLen) {
			this.horizontalText.setText("" + (this.horizontalSeekBar.getProgress() / 10));
		}
	}

	public void onResume() {
		super.onResume();
	}

	/**
	 * Also serves as the picker's OnColorChangedListener callback. While state is 1, it puts the
	 * color as the "Color" extra and sends "UpdateColor". When off, the change is neither sent nor
	 * stored here.
	 */
	public void onColorChanged(int color) {
		if (this.state == 1) {
			this.serviceIntent.putExtra("Color", color);
			this.serviceIntent.setAction("UpdateColor");
			startServiceIfPermitted();
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Sends the raw progress, not divided by 10, only after the finger is lifted and only while
	 * state is 1. The extra key and action depend on which bar stopped; stopping the radius bar at
	 * 60 sends "UpdateRadius" with Radius 60.
	 */
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (this.state == 1) {
			if (seekBar.getId() == R.id.radius) {
				this.serviceIntent.putExtra("Radius", this.radiusSeekBar.getProgress());
				this.serviceIntent.setAction("UpdateRadius");
			}
			if (seekBar.getId() == R.id.horirantalLen) {
				this.serviceIntent.putExtra("HorizontalBonus", this.horizontalSeekBar.getProgress());
				this.serviceIntent.setAction("UpdateHorizontalBonus");
			}
			startServiceIfPermitted();
		}
	}

	/**
	 * The dialog cannot be cancelled, so back or an outside tap does not close it. The user must
	 * press OK or Cancel, and both button listeners receive this activity.
	 */
	public final void showPermissionDialog() {
		Builder alertDialogBuilder = new Builder(this);
		alertDialogBuilder.setMessage("You need to allow permission");
		alertDialogBuilder.setPositiveButton("OK", new MainSetting2ChoiceListener(this));
		alertDialogBuilder.setNegativeButton("Cancel", new MainSetting2UncheckListener(this));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.show();
	}

	/**
	 * Builds "package:" plus this app's package name so the overlay settings screen opens on this
	 * app's entry. The outcome returns through onActivityResult with the given request code.
	 */
	public void requestOverlayPermission(int requestCode) {
		Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
		StringBuilder sb = new StringBuilder("package:");
		sb.append(getPackageName());
		intent.setData(Uri.parse(sb.toString()));
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Gate for every later service message. serviceIntent is sent only when the "Permission" flag
	 * in "MyShare" is true and the Intent exists, which is from onCreate on. The flag defaults to
	 * false, so until a grant is recorded each call returns without sending.
	 */
	public void startServiceIfPermitted() {
		SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyShare", MODE_PRIVATE);
		if (preferences.getBoolean("Permission", false) && this.serviceIntent != null) {
			startService(this.serviceIntent);
		}
	}

	/**
	 * Listener for the front radio. When it becomes checked, it stores GSS_DISPLAY 0, resyncs both
	 * radios and sends action "GSS_DISPLAY"; the unchecked callback does nothing. It uses the
	 * outer activity's settingsPrefs and serviceIntent, so it relies on onCreate having set them.
	 */
	public class FrontCheckedListener implements CompoundButton.OnCheckedChangeListener {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				Editor editor = MainSetting2.this.settingsPrefs.prefs.edit();
				editor.putInt("GSS_DISPLAY", 0);
				editor.commit();

				MainSetting2.this.updateDisplayRadios();
				MainSetting2.this.serviceIntent.setAction("GSS_DISPLAY");
				MainSetting2.this.startServiceIfPermitted();
			}
		}
	}

	/**
	 * Mirrors the front listener but stores GSS_DISPLAY 1, which updateDisplayRadios shows as
	 * rear. The GSS_DISPLAY action carries no extra, so the new mode is passed only through
	 * SettingsPrefs.prefs.
	 */
	public class RearCheckedListener implements CompoundButton.OnCheckedChangeListener {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				Editor editor = MainSetting2.this.settingsPrefs.prefs.edit();
				editor.putInt("GSS_DISPLAY", 1);
				editor.commit();

				MainSetting2.this.updateDisplayRadios();
				MainSetting2.this.serviceIntent.setAction("GSS_DISPLAY");
				MainSetting2.this.startServiceIfPermitted();
			}
		}
	}
}
