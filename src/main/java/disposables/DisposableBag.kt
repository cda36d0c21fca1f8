package disposables

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Holds subscriptions until their owner ends them all at once. */
class DisposableBag {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun dispose() = disposables.dispose()
}
