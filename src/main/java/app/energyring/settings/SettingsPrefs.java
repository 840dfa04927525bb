/*
 * Opens the private "SettingsPrefs" preferences file through the application context, so every
 * caller reaches one shared store.
 */
package app.energyring.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {
    public SharedPreferences prefs;

    public SettingsPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("SettingsPrefs", Context.MODE_PRIVATE);
    }
}
