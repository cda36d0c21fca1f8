package auth.login

import io.reactivex.rxjava3.core.Single

/**
 * Asks the backend to send an SMS code to a phone number; path names the endpoint.
 */
interface SignInSmsDataSource {
    fun sendSmsCode(phonenumber: String, path: String): Single<String>
}
