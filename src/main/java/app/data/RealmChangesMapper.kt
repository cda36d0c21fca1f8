package app.data

import Fg.a_2
import Fg.i_2
import io.realm.RealmResults

public abstract class RealmChangesMapper {
    public companion object {
        /**
         * Emits transform's result for each change to these results, scheduled through
         * realmProvider.
         */
        @JvmStatic
        public fun <T: Any, R: Any> RealmResults<T>.mapResults(
                realmProvider: RealmProvider,
                transform: (RealmResults<T>) -> R?
        ): i_2<*> = asChangesetObservable()
            .b(ng.b_2.a())
            .s0(a_2.MISSING).let {
                RealmRxUtils.applyRealmScheduler(it, realmProvider)
            }.let {
                RealmRxUtils.mapChanges(it, transform)
            }
    }
}
