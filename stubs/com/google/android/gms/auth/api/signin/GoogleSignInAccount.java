/* Stand-in for Google Play Games: nobody is ever signed in here, so nothing is sent or received. */
package com.google.android.gms.auth.api.signin;

/**
 * A signed-in account.
 */
public class GoogleSignInAccount {
}
