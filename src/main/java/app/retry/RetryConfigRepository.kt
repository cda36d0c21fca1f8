package app.retry

import io.reactivex.rxjava3.core.Observable

/** The retry counts that the remote config gives for failed requests. */
interface RetryConfigRepository {
    fun loadRetryConfig(): Observable<RetryConfig>
}
