package app.extensions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.CallAdapter
import timber.log.Timber

/**
 * Adapts the call and, for Single, Completable and Maybe results, logs any error and
 * replaces it with the one produced by [errorMapper].
 */
fun <R> CallAdapter<R, *>.mapCallErrors(
    call: Call<R>,
    errorMapper: (Throwable) -> Throwable
): Any =
    when (val result = adapt(call)) {
        is Single<*> -> result.onErrorResumeNext { Timber.e(it); Single.error(errorMapper(it)) }
        is Completable -> result.onErrorResumeNext { Timber.e(it);Completable.error(errorMapper(it)) }
        is Maybe<*> -> result.onErrorResumeNext { Timber.e(it);Maybe.error { errorMapper(it) } }
        else -> result
    }
