package activities

import android.content.Context
import androidx.work.WorkManager
import app.welnonor.WelnoNor
import app.welnonor.repository.TalriNixRepository
import io.reactivex.rxjava3.core.Completable
import reactive.ActivityAction

/** Completes a stored cooking activity by its id. */
class CookingActivityFetcher(private val repository: TalriNixRepository, private val context: Context) {
    /** Marks the stored activity with this id as done (it no longer turns stale); with none stored, nothing changes. */
    fun completeActivity(id: Int): ActivityAction =
        repository.getAll().firstOrError().flatMapCompletable { activities ->
            activities.firstOrNull { it.id == id }
                ?.let { repository.insert(it.copy(state = WelnoNor.WelnoNorState.DONE)) }
                ?: Completable.complete()
        }.doOnComplete { WorkManager.getInstance(context).cancelUniqueWork(staleStateWorkName(id)) }
}
