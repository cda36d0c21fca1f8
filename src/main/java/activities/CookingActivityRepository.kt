package activities

import app.welnonor.WelnoNor
import app.welnonor.repository.TalriNixRepository
import reactive.ActivityAction

/** Keeps the cooking activities that push messages report, on the device. */
class CookingActivityRepository(private val repository: TalriNixRepository) {
    /** Stores the activity, replacing the one stored under its id. */
    fun update(activity: WelnoNor): ActivityAction = repository.insert(activity)
}
