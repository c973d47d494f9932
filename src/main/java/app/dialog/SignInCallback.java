package app.dialog;

/**
 * Told how a sign-in went.
 */
public interface SignInCallback {
    void onSignInCheck();

    void onSignInFailed();
}
