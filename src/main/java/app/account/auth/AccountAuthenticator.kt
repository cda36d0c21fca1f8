/*
 * Answers AccountManager for the app's account type. Adding an account, updating credentials and a
 * token request with nothing cached all return an intent for the login action, carrying the
 * authenticator response. A cached token is returned directly, every feature query answers false,
 * and editing properties throws.
 */
package app.account.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The authenticator of the app's Android account: a new account is added by signing in on the
 * login screen, and the auth token is the access token that the sign-in stored.
 */
class AccountAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    /**
     * The explicit package keeps the action from resolving to another app's activity. The response
     * extra lets the login screen deliver its result to the AccountManager caller.
     */
    private fun loginIntent(response: AccountAuthenticatorResponse?) = Bundle().apply {
        putParcelable(
            AccountManager.KEY_INTENT,
            Intent("com.garrorio.evromex.ACTION_START_LOGIN")
                .setPackage(context.packageName)
                .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        )
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle =
        throw UnsupportedOperationException()

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle = loginIntent(response)

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        // peekAuthToken only reads the token cached for this account and type, with no network
        // call; when none is cached, the login intent is returned instead.
        val token = AccountManager.get(context).peekAuthToken(account, authTokenType)
            ?: return loginIntent(response)
        return Bundle().apply {
            putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            putString(AccountManager.KEY_AUTHTOKEN, token)
        }
    }

    /**
     * A null type gives a null label.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle = loginIntent(response)

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
