/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import g.b.b.e.m.i_2;

/**
 * The Play Games entry points: a() the real-time client, b() the leaderboards client, d() the
 * games client; h invitations, i rooms, j saved games.
 */
public class b {
    /**
     * The invitations client.
     */
    public static class Invitations {
        public Intent a(Object client) {
            return new Intent();
        }

        public void a(Object client, Object listener) {
        }
    }

    /**
     * The leaderboards client.
     */
    public static class Leaderboards {
        public i_2<Object> a(int kind, Object request) {
            return new i_2<Object>();
        }
    }

    public static final Invitations h = new Invitations();
    public static final Object i = new g.b.b.e.j.i.h_2();
    public static final g.b.b.e.i.n.c j = new g.b.b.e.j.i.g_2();

    public static Object a(Activity activity, GoogleSignInAccount account) {
        return new g.b.b.e.j.i.r();
    }

    public static Leaderboards b(Activity activity, GoogleSignInAccount account) {
        return new Leaderboards();
    }

    public static g.b.b.e.e.k.d d(Activity activity, GoogleSignInAccount account) {
        return new g.b.b.e.e.k.d();
    }
}
