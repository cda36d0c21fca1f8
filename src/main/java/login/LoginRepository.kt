/*
 * Declares the sign-in and password-reset operations as Rx calls. Operations that only succeed or
 * fail return Completable, while the two reset steps each return a Single value.
 */
package login

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Sign-in, sign-out and password reset against the mobile auth API.
 */
interface LoginRepository {
    fun bindWeChatMobile(username: String, passcode: String, unionid: String): Completable

    fun loginWithPassword(username: String, password: String): Completable

    fun loginWithPasscode(username: String, passcode: String): Completable

    fun logout(): Completable

    fun sendForgetPasswordCode(phoneNumber: String, code: String): Single<String>

    fun updateForgetPassword(tk: String, password: String): Single<Boolean>
}
