// Stand-in for c.b.b.a.a.h, the obfuscated banner-ad view: it loads no ad and stays empty, as with no fill.
package c.b.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class h extends FrameLayout {
    public f adSize;
    public String adUnitId;

    public h(Context context) {
        super(context);
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(e request) {
        // no ad service here: nothing is loaded and the view stays empty
    }
}
