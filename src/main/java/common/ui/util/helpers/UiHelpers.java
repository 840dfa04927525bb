/*
 * Sets a view's background from a drawable resource id, resolved through the given context's
 * resources.
 */
package common.ui.util.helpers;

import android.content.Context;
import android.view.View;

public class UiHelpers {
    public static void applyBackground(Context context, int drawableId, View view) {
        view.setBackground(context.getResources().getDrawable(drawableId));
    }
}
