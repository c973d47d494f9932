/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package g.b.b.e.i.m.d;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Room settings: a(listener) starts a builder, a(min, max, exclusive) makes auto-match criteria.
 */
public class c {
    public static class a {
        public Object b;
        public Object c;
        public String e;
        public int f;
        public ArrayList<String> g = new ArrayList<String>();
        public Bundle h;

        public a a(Bundle criteria) {
            h = criteria;
            return this;
        }
    }

    public static a a(Object listener) {
        return new a();
    }

    public static Bundle a(int minPlayers, int maxPlayers, long exclusiveMask) {
        Bundle bundle = new Bundle();
        bundle.putInt("min_automatch_players", minPlayers);
        bundle.putInt("max_automatch_players", maxPlayers);
        bundle.putLong("exclusive_bit_mask", exclusiveMask);
        return bundle;
    }
}
