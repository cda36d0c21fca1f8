/*
 * Builds the PendingIntent that opens the splash screen in a new task, placing PushAutoTrackHelper
 * calls before and after PendingIntent.getActivity with the same context, request code, intent and
 * flags.
 */
package app.launch

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.evromex.android.presentation.splash.SplashScreenActivity
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 返回一个在新任务中启动SplashScreenActivity的PendingIntent。
 */
fun createSplashPendingIntent(context: Context): PendingIntent {
    val intent: Intent = Intent(context, SplashScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    PushAutoTrackHelper.hookIntentGetActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    // FLAG_IMMUTABLE stops the sender from altering the intent.
    val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    return pendingIntent
}
