package app.action

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evromex.android.presentation.splash.DeepLinkActivity
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * Creates a PendingIntent that launches the given activity, by default DeepLinkActivity with the given deeplink.
 *
 * @param context The context to create the PendingIntent from.
 * @param requestCode The request code for the PendingIntent.
 * @param action The optional action to set on the Intent.
 * @param deeplink The deeplink URI that the default [setExtra] sets as the Intent's data.
 * @param activityClass The activity to launch (defaults to DeepLinkActivity).
 * @param setExtra Lambda to set extra data on the Intent.
 */
fun createPendingIntent(
    context: Context,
    requestCode: Int,
    action: String? = null,
    deeplink: String = "",
    activityClass: Class<*> = DeepLinkActivity::class.java,
    setExtra: (Intent.() -> Unit) = { setDataUri(deeplink) }
): PendingIntent {
    // setExtra runs after the action is set, so it can override it. By default it sets the
    // deeplink as the Intent's data.
    val intent = Intent(context, activityClass).apply {
        this.action = action
        setExtra()
        // NEW_TASK is added after setExtra, so it stays set even if the lambda changes the flags.
        // Starting an activity from outside an activity context needs it.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // The hooks get the same request code, intent and flags as getActivity, so what they record
    // matches the PendingIntent that is created.
    PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
    // Intents that compare equal with the same request code return the same PendingIntent.
    // FLAG_IMMUTABLE stops the receiver from filling in Intent fields.
    val pendingIntent = PendingIntent.getActivity(
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
    PushAutoTrackHelper.hookPendingIntentGetActivity(
        pendingIntent,
        context,
        requestCode,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
    return pendingIntent
}

/**
 * Extension function to set the normalized deeplink URI as the data of an Intent.
 */
private fun Intent.setDataUri(deeplink: String) {
    setDataAndNormalize(Uri.parse(deeplink))
}

fun recipeLink(context: Context, recipeId: String): String {
    return context.getString(AppStrings.recipeLink, recipeId)
}
