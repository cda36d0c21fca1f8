/*
 * On each start, first runs the token sync step and, only after it completes, observes legal
 * updates, dispatching a web view action for each non-empty URL. Stopping cancels the chain. A
 * failure in the sync step means the legal check never runs for that start.
 */
package app.recommender

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.data.config.SyncUseCase
import app.di4.ActionDispatcher
import app.di4.toActionData
import app.logging.Logger
import app.rx.subscribeCompletable
import app.ui.extensions.completableIoToMain
import com.evromex.android.foundation.domain.profile.ObserveLegalUpdateUseCase
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

internal class LegalUpdateObserver constructor(
    private val rxBroadcast: ActionDispatcher,
    private val observeLegalUpdateUseCase: ObserveLegalUpdateUseCase,
    private val validateTokenUseCase: SyncUseCase,
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    private fun onLegalUpdateError(it: Throwable) = Logger.error(it, "Legal update failed")

    private fun onLegalUpdateSuccess() {
        Logger.info("Legal update success")
    }

    override fun onStart(owner: LifecycleOwner) {
        // andThen subscribes to the legal-update stream only after execute() completes, and an
        // error there goes straight to onLegalUpdateError.
        disposables.add(
            validateTokenUseCase.execute()
                .andThen(
                    observeLegalUpdateUseCase.execute()
                        .flatMapCompletable { url ->
                            if (url.isNotEmpty())
                                // An empty URL is skipped, while a non-empty one is wrapped via
                                // toActionData and sent along with the dispatch.
                                rxBroadcast.dispatchAction(
                                    "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE",
                                    url.toActionData()
                                )
                            else
                                Completable.complete()
                        }
                )
                .completableIoToMain()
                .subscribeCompletable(::onLegalUpdateError, ::onLegalUpdateSuccess)
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }
}
