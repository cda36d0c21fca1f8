package com.google.firebase.messaging

import com.google.android.datatransport.TransportFactory
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.events.Subscriber
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.inject.Provider
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

/**
 * Firebase Messaging for the tests that install it (`@Config(shadows = ...)`): there is no Firebase
 * project here, so this install's push token is the one a test sets in [token]. In Firebase's
 * package for its package-private constructor, whose body this shadow skips.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {

    @Suppress("EXPOSED_PARAMETER_TYPE")
    @Implementation
    protected fun __constructor__(
        app: FirebaseApp?, iid: FirebaseInstanceIdInternal?, transport: Provider<TransportFactory>?, subscriber: Subscriber?,
        metadata: Metadata?, rpc: GmsRpc?, taskExecutor: Executor?, initExecutor: Executor?, fileExecutor: Executor?
    ) = Unit

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token)

    companion object {
        var token: String? = null

        @JvmStatic
        @Implementation
        fun getInstance() = FirebaseMessaging(null, null, null, null, null, null, null, null, null)
    }
}
