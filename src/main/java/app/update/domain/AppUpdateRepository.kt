package app.update.domain

import io.reactivex.rxjava3.core.Observable

/** Whether this build is below the minimum version that the remote config asks for. */
interface AppUpdateRepository {
    fun getMinimumVersionCode(): Observable<Boolean>
}
