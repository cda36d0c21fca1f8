// Stand-in for SensorsData's push auto-tracking hooks (its SDK is not served): the app hands each
// notification PendingIntent it builds to these hooks; they log it and send nothing anywhere.
package com.sensorsdata.analytics.android.sdk.aop.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import timber.log.Timber

object PushAutoTrackHelper {
    @JvmStatic
    fun hookIntentGetActivity(context: Context, requestCode: Int, intent: Intent, flags: Int) =
        Timber.d("push intent %s (request %d)", intent, requestCode)

    @JvmStatic
    fun hookPendingIntentGetActivity(pendingIntent: PendingIntent, context: Context, requestCode: Int, intent: Intent, flags: Int) =
        Timber.d("push pending intent %s (request %d)", intent, requestCode)
}
