// Stand-in for b.b.k.h, the obfuscated support-library activity that the settings screens extend.
package b.b.k;

import android.app.Activity;

public class h extends Activity {
}
