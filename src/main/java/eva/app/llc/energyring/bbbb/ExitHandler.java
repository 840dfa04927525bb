/*
 * Logs "Exit" under the NotchLog tag each time onExit is called.
 */
package eva.app.llc.energyring.bbbb;

import android.util.Log;

public class ExitHandler {
    public static void onExit() {
        Log.d("NotchLog", "Exit");
    }
}
