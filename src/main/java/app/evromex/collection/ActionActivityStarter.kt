package app.evromex.collection

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import app.di4.ActivityStarter
import app.ui.extensions.createActionIntent

/**
 * Starts the screen that the manifest binds to an action, with its action data and the given
 * activity options (a shared-element transition, for example).
 */
class ActionActivityStarter : ActivityStarter {
    override fun startActivity(context: Context, rawDeepLink: String, parcelable: Parcelable?, args: Bundle?) {
        context.startActivity(createActionIntent(context, rawDeepLink, parcelable), args)
    }
}
