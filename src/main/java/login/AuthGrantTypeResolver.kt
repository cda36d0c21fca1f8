package login

import app.account.auth.AuthGrantType

/**
 * The form values that tell the token endpoint how the session being renewed was signed in.
 */
object AuthGrantTypeResolver {
    fun loginTypeValue(isCodeGrant: Boolean): String =
        if (isCodeGrant) AuthGrantType.CODE_GRANT.value else AuthGrantType.LEGACY.value

    /**
     * A code-grant session is always renewed; a legacy one only while both switches are on.
     */
    fun tokenRefreshValue(isCodeGrant: Boolean, legacyFeatureEnabled: Boolean, enableTokenRefresh: Boolean): String =
        (isCodeGrant || (legacyFeatureEnabled && enableTokenRefresh)).toString()
}
