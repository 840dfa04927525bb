// Stand-in for b.i.d.h, the obfuscated support-library notification builder; it hands on to Notification.Builder.
package b.i.d;

import android.app.Notification;
import android.content.Context;

public class h {
    public Notification k = new Notification();
    private final Notification.Builder builder;

    public h(Context context, String channelId) {
        builder = new Notification.Builder(context, channelId);
    }

    public h c(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public h b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public Notification a() {
        builder.setSmallIcon(k.icon);
        return builder.build();
    }
}
