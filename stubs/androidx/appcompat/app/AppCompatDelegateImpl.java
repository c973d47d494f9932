/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package androidx.appcompat.app;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Holds the sign-in helpers i_2.
 */
public class AppCompatDelegateImpl {
    public static class i_2 {
        /**
         * The signed-in account: none.
         */
        public static GoogleSignInAccount a(Context context) {
            return null;
        }

        public static void d(Object value) {
            if (value == null)
                throw new NullPointerException();
        }

        public static void a(boolean condition, String message) {
            if (!condition)
                throw new IllegalArgumentException(message);
        }
    }
}
