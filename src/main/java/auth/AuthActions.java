/*
 * Holds two intent action strings for starting authentication, and selectAction returns the
 * login-code-grant action when its flag is true and the sign-in action otherwise.
 */
package auth;

public abstract class AuthActions {
    public static final String ACTION_START_SIGN_IN = "com.garrorio.evromex.ACTION_START_SIGN_IN";

    public static final String ACTION_START_LOGIN_CODE_GRANT = "com.garrorio.evromex.ACTION_START_LOGIN_CODE_GRANT";

    public static final String selectAction(final boolean isLoginCodeGrantEnabled) {
        if (isLoginCodeGrantEnabled) {
            return AuthActions.ACTION_START_LOGIN_CODE_GRANT;
        } else {
            return AuthActions.ACTION_START_SIGN_IN;
        }
    }
}
