package privovex

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The first-run flag: getList tells whether the app runs for the first time, sync marks the first
 * run as done.
 */
interface CheckAccessTokenValidUseCase {
    fun getList(): Single<Boolean>

    fun sync(): Completable
}
