package app.data

import android.content.Context
import android.os.HandlerThread
import Fg.a_2
import Fg.i_2
import Fg.v_2
import Fg.w_2
import io.realm.Realm

/**
 * Realm instances may only be used on the thread that opened them, so opening, observing and
 * closing all share the single worker scheduler.
 */
class RealmSourceImpl(private val realmFactory: RealmFactory) : RealmProvider {
    private val worker = createWorkerScheduler()

    private fun createWorkerScheduler(): v_2 {
        val handlerThread = HandlerThread("realm-worker").apply {
            // A new HandlerThread is never alive yet, so this always starts it; its looper is only
            // available after start.
            if (!isAlive) {
                start()
            }
        }

        // Without a looper on the worker thread the io scheduler is used instead
        return handlerThread.looper?.let { Eg.b_2.c(it) } ?: dh.a_2.b()
    }

    override fun openRealmCompletable(): w_2<Realm> {
        return w_2.g { e ->
            val realm = realmFactory.getRealm()
            e.b(Gg.b_2.m { realm.close() })
            e.d(realm)
        }
    }

    override fun getScheduler(): v_2 {
        return worker
    }

    override fun openRealmFlowable(): i_2<Realm> {
        return i_2.t({
            val realm = realmFactory.getRealm()
            it.b(Gg.b_2.m { realm.close() })
            it.c(realm)
        }, a_2.MISSING)
            .q0(getScheduler())
            .Z(getScheduler())
            .w0(getScheduler())
    }

    companion object {
        fun initialize(context: Context) {
            Realm.init(context)
        }
    }
}
