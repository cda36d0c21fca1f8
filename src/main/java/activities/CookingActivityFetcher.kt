package activities

import app.welnonor.WelnoNor
import app.welnonor.repository.TalriNixRepository
import io.reactivex.rxjava3.core.Completable
import reactive.ActivityAction

/** Completes a stored cooking activity by its id. */
class CookingActivityFetcher(private val repository: TalriNixRepository) {
    /** Marks the stored activity with this id as done; with none stored, nothing changes. */
    fun completeActivity(id: Int): ActivityAction =
        repository.getAll().firstOrError().flatMapCompletable { activities ->
            activities.firstOrNull { it.id == id }
                ?.let { repository.insert(it.copy(state = WelnoNor.WelnoNorState.DONE)) }
                ?: Completable.complete()
        }
}
