/* Stand-in for the ads SDK: there is no ad network here, so no ad ever loads. */
package g.b.b.e.a.e0.a;

import android.content.Context;

/**
 * The SDK's entry point: initializing it reports at once that it is ready.
 */
public class a3 {
    public static final a3 instance = new a3();

    public static a3 d() {
        return instance;
    }

    public void a(Context context, Object options, g.b.b.e.a.d0.c listener) {
        if (listener != null)
            listener.a(new g.b.b.e.a.d0.b());
    }
}
