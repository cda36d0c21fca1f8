/*
 * Stores sign-in and subscription data in the Android AccountManager. saveAuthResponse creates the
 * account when needed. The other readers and saveSubscription fail with NoAccountException when no
 * account exists, except that getCachedSubscription returns null and clearAccount does nothing.
 * Work is wrapped in Single.fromCallable or Completable.fromAction, so AccountManager is touched
 * only on subscription, and exceptions reach the subscriber as errors. Subscription fields are
 * kept as strings under their own keys and parsed back on reading.
 */
package authdata

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import app.account2.AccountManagerRepository
import app.account2.AuthResponse
import app.account2.UserInfo
import app.auth.subscription.SubscriptionState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * Keeps the signed-in user in the Android account of type [ACCOUNT_TYPE]: the access token as its
 * auth token, the rest as user data. There is at most one such account.
 */
class AccountManagerRepositoryImpl(context: Context) : AccountManagerRepository {

    private val accountManager = AccountManager.get(context)

    /**
     * The first account of this type, or null when there is none.
     */
    private fun account(): Account? = accountManager.getAccountsByType(ACCOUNT_TYPE).firstOrNull()

    private fun requireAccount(): Account = account() ?: throw NoAccountException()

    /**
     * A missing key fails like a missing account, so a partly written account reads as none.
     */
    private fun data(key: String): Single<String> = Single.fromCallable {
        accountManager.getUserData(requireAccount(), key) ?: throw NoAccountException()
    }

    override fun accessToken(): Single<String> = Single.fromCallable {
        // peekAuthToken only reads the token stored by setAuthToken and asks for no new one; null
        // means none is stored.
        accountManager.peekAuthToken(requireAccount(), TOKEN_TYPE_ACCESS) ?: throw NoAccountException()
    }

    override fun getAccessToken(): Single<String> = accessToken()

    override fun refreshToken(): Single<String> = data(KEY_REFRESH_TOKEN)

    /**
     * The expiry is stored as a decimal string; toLong fails with NumberFormatException if it is
     * not one.
     */
    override fun accessTokenExpirationTimestamp(): Single<Long> = data(KEY_EXPIRATION).map { it.toLong() }

    /**
     * The web pages take the same bearer token as the API.
     */
    override fun getWebSessionToken(): Single<String> = accessToken()

    /**
     * Unlike data(), missing user fields pass through as null; only a missing account makes this
     * fail.
     */
    override fun getUserInfo(): Single<UserInfo> = Single.fromCallable {
        val account = requireAccount()
        UserInfo(
            email = accountManager.getUserData(account, KEY_EMAIL),
            familyName = accountManager.getUserData(account, KEY_FAMILY_NAME),
            givenName = accountManager.getUserData(account, KEY_GIVEN_NAME),
            dcid = accountManager.getUserData(account, KEY_DCID)
        )
    }

    /**
     * Without a cached subscription, an inactive default is emitted instead of an error; parse
     * failures in the cache still surface as errors.
     */
    override fun getSubscription(): Single<SubscriptionState> =
        Single.fromCallable { getCachedSubscription() ?: SubscriptionState(active = false) }

    override fun getCachedSubscription(): SubscriptionState? {
        val account = account() ?: return null
        // The level key decides whether a cache exists. saveSubscription writes it last, so a
        // first save read halfway yields null instead of reaching the !! below.
        val level = accountManager.getUserData(account, KEY_SUBSCRIPTION_LEVEL) ?: return null
        fun value(key: String) = accountManager.getUserData(account, key)
        // active reads false when absent; status, source and load time must be present, and an
        // unknown enum name makes valueOf throw IllegalArgumentException.
        return SubscriptionState(
            active = value(KEY_SUBSCRIPTION_ACTIVE).toBoolean(),
            expiresOn = value(KEY_SUBSCRIPTION_EXPIRES)?.let { Date(it.toLong()) },
            type = value(KEY_SUBSCRIPTION_TYPE)?.let { SubscriptionState.SubscriptionType.valueOf(it) },
            status = SubscriptionState.SubscriptionStatus.valueOf(value(KEY_SUBSCRIPTION_STATUS)!!),
            source = SubscriptionState.SubscriptionSource.valueOf(value(KEY_SUBSCRIPTION_SOURCE)!!),
            level = SubscriptionState.SubscriptionLevel.valueOf(level),
            lastLoadDate = Date(value(KEY_SUBSCRIPTION_LOADED)!!.toLong())
        )
    }

    /**
     * The load time is the moment of saving, not a field of subscription; a missing expiry or type
     * is written as null, which the reader maps back to null.
     */
    override fun saveSubscription(subscription: SubscriptionState): Completable = Completable.fromAction {
        val account = requireAccount()
        accountManager.setUserData(account, KEY_SUBSCRIPTION_ACTIVE, subscription.active.toString())
        accountManager.setUserData(account, KEY_SUBSCRIPTION_EXPIRES, subscription.expiresOn?.time?.toString())
        accountManager.setUserData(account, KEY_SUBSCRIPTION_TYPE, subscription.type?.name)
        accountManager.setUserData(account, KEY_SUBSCRIPTION_STATUS, subscription.status.name)
        accountManager.setUserData(account, KEY_SUBSCRIPTION_SOURCE, subscription.source.name)
        accountManager.setUserData(account, KEY_SUBSCRIPTION_LOADED, Date().time.toString())
        accountManager.setUserData(account, KEY_SUBSCRIPTION_LEVEL, subscription.level.name)
    }

    override fun saveAuthResponse(authResponse: AuthResponse): Completable = Completable.fromAction {
        // An existing account is reused with its name kept; a new one is named after the email, or
        // ACCOUNT_NAME without user info, and is added with no password.
        val account = account() ?: Account(authResponse.userInfo?.email ?: ACCOUNT_NAME, ACCOUNT_TYPE)
            .also { accountManager.addAccountExplicitly(it, null, null) }
        // Stored as the auth token so that accessToken's peekAuthToken finds it.
        accountManager.setAuthToken(account, TOKEN_TYPE_ACCESS, authResponse.accessToken)
        accountManager.setUserData(account, KEY_REFRESH_TOKEN, authResponse.refreshToken)
        accountManager.setUserData(account, KEY_TOKEN_TYPE, authResponse.tokenType)
        accountManager.setUserData(account, KEY_EXPIRATION, authResponse.accessTokenExpirationTimestamp.toString())
        authResponse.userInfo?.let { userInfo ->
            accountManager.setUserData(account, KEY_EMAIL, userInfo.email)
            accountManager.setUserData(account, KEY_FAMILY_NAME, userInfo.familyName)
            accountManager.setUserData(account, KEY_GIVEN_NAME, userInfo.givenName)
            accountManager.setUserData(account, KEY_DCID, userInfo.dcid)
        }
    }

    /**
     * Removes the account. showPolicies is whether privacy policies are still to be shown; the
     * account is removed either way.
     */
    override fun clearAccount(showPolicies: Boolean): Completable = Completable.fromAction {
        // Removing the account drops its token and user data too, so reads fall back to their
        // no-account behaviour until the next saveAuthResponse.
        account()?.let { accountManager.removeAccountExplicitly(it) }
    }

    class NoAccountException : IllegalStateException("No signed-in account")

    companion object {
        const val ACCOUNT_TYPE = "com.garrorio.evromex"
        private const val ACCOUNT_NAME = "evromex"
        private const val TOKEN_TYPE_ACCESS = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_TOKEN_TYPE = "token_type"
        private const val KEY_EXPIRATION = "access_token_expiration"
        private const val KEY_EMAIL = "email"
        private const val KEY_FAMILY_NAME = "family_name"
        private const val KEY_GIVEN_NAME = "given_name"
        private const val KEY_DCID = "dcid"
        private const val KEY_SUBSCRIPTION_ACTIVE = "subscription_active"
        private const val KEY_SUBSCRIPTION_EXPIRES = "subscription_expires"
        private const val KEY_SUBSCRIPTION_TYPE = "subscription_type"
        private const val KEY_SUBSCRIPTION_STATUS = "subscription_status"
        private const val KEY_SUBSCRIPTION_SOURCE = "subscription_source"
        private const val KEY_SUBSCRIPTION_LEVEL = "subscription_level"
        private const val KEY_SUBSCRIPTION_LOADED = "subscription_loaded"
    }
}
