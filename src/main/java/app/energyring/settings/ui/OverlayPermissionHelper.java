/*
 * Static check, through Settings.canDrawOverlays, of whether the app may draw over other apps.
 */
package app.energyring.settings.ui;

import android.content.Context;
import android.provider.Settings;

public class OverlayPermissionHelper {
    public static boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
