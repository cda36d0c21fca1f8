package app.ui.extensions

import android.content.Context
import android.content.Intent
import android.os.Parcelable

/**
 * The intent of an action as [Context.createActionIntent] makes it, with the caller's launch flags
 * added when it gives any (ActionRouter).
 */
fun createActionIntent(context: Context, actionId: String, actionData: Parcelable?, flags: Int? = null): Intent =
    context.createActionIntent(actionId, actionData).apply { flags?.let { addFlags(it) } }
