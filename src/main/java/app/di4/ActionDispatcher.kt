package app.di4

import android.content.Context
import android.os.Parcelable
import io.reactivex.rxjava3.core.Completable

/**
 * Every handler receives every action and must filter on actionId itself. The dispatcher passes
 * itself to each handler as rxBroadcast.
 */
class ActionDispatcher(
    handlers: List<ActionHandler>,
    private val context: Context?
) {
    // Presenters add themselves while started and remove themselves when disposed. A mutable
    // list given (the app's one "action handlers" list) is kept, not copied, so a presenter added
    // through one dispatcher gets the actions of every dispatcher built on that list.
    val actionHandlers: MutableList<ActionHandler> = handlers as? ArrayList<ActionHandler> ?: handlers.toMutableList()

    fun dispatchAction(
        actionId: String,
        actionData: Parcelable? = null,
        requestCode: Int = 0,
        flags: Int = 0
    ): Completable {
        return Completable.merge(actionHandlers.map { handler ->
            handler.handle(context, this, actionId, actionData, requestCode, flags)
        })
    }

    interface ActionHandler {
        fun handle(
            context: Context?,
            rxBroadcast: ActionDispatcher,
            actionId: String,
            intent: Parcelable?,
            value: Int?,
            extra: Int
        ): Completable
    }
}
