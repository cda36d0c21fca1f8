package app.start

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/** The activities that the app's own handlers start, as the system gets them (Robolectric keeps one record for the whole app). */
object Started {
    private val record get() = shadowOf(ApplicationProvider.getApplicationContext<Application>())

    /** The next activity started, once the main looper has run until there is one (null after a minute). */
    fun next(): Intent? {
        AppHost.settle { record.peekNextStartedActivity() != null }
        return record.nextStartedActivity
    }

    /** The next activity started with [action] (those started before it are passed over), once the main looper has run to it. */
    fun next(action: String): Intent? {
        var found: Intent? = null
        AppHost.settle { found = generateSequence { record.nextStartedActivity }.firstOrNull { it.action == action }; found != null }
        return found
    }

    /** The actions of the activities started until now, in order; they are taken off the record. */
    fun actions(): List<String?> = generateSequence { record.nextStartedActivity }.map { it.action }.toList()
}
