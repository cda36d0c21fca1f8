/*
 * Every read is a Single except getCachedSubscription, which returns at once and may be null;
 * writes are Completables.
 */
package app.account2

import app.auth.subscription.SubscriptionState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The signed-in user's account on the device: tokens, user info and subscription.
 */
interface AccountManagerRepository {
    /**
     * BearerAuthInterceptor blocks on this and treats an error or an empty string as no session.
     */
    fun accessToken(): Single<String>

    fun getAccessToken(): Single<String>

    fun refreshToken(): Single<String>

    fun accessTokenExpirationTimestamp(): Single<Long>

    fun getWebSessionToken(): Single<String>

    fun getUserInfo(): Single<UserInfo>

    fun getSubscription(): Single<SubscriptionState>

    fun getCachedSubscription(): SubscriptionState?

    fun saveSubscription(subscription: SubscriptionState): Completable

    fun saveAuthResponse(authResponse: AuthResponse): Completable

    fun clearAccount(showPolicies: Boolean): Completable
}
