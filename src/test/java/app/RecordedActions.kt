package app

import android.content.Context
import android.os.Parcelable
import app.data.config.LoadMarketUrlListUseCase
import app.di4.ActionDispatcher
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** Records the actions dispatched in place of the app's "action handlers", with no market hosts. */
class RecordedActions : TestWatcher() {
    val started = mutableListOf<Pair<String, Parcelable?>>()

    private val recorder = object : ActionDispatcher.ActionHandler {
        override fun handle(context: Context?, rxBroadcast: ActionDispatcher, actionId: String, intent: Parcelable?, value: Int?, extra: Int): Completable =
            Completable.fromAction { started += actionId to intent }
    }

    private val host = module {
        single<LoadMarketUrlListUseCase> { object : LoadMarketUrlListUseCase { override fun execute() = Single.just(emptyList<String>()) } }
        single(named("action handlers")) { listOf(recorder) }
    }

    override fun starting(description: Description) = loadKoinModules(host)

    override fun finished(description: Description) = unloadKoinModules(host)
}
