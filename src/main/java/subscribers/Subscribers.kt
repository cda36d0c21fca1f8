package subscribers

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribes on the caller's thread; items are ignored, only the end is reported. */
fun <T : Any> subscribeWithCallbacks(
    source: Observable<T>,
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit,
): Disposable = source.subscribe({}, onError, onComplete)
