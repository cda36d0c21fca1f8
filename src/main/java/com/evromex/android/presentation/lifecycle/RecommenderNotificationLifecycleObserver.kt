/*
 * Schedules recommender push notifications through WorkManager whenever the lifecycle owner
 * starts. A token check runs first, then four settings are loaded together. If the feature is on,
 * one delayed request per repeat is enqueued under a single unique name that replaces earlier
 * work; otherwise that unique work is cancelled. The subscription sits in a composite disposable
 * that onStop clears, and cancelWork and scheduleCompletable expose the cancel and schedule paths
 * as Completables.
 */
package com.evromex.android.presentation.lifecycle

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.workDataOf
import com.evromex.android.presentation.notification.RecommenderNotificationWorker
import app.ui.extensions.singleIoToMain
import app.usecase.engagement.LoadRemoveNotificationFuzzinessUseCase
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import kotlin.random.Random
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2
import app.util.date.calendar
import app.util.date.peakTimeAfterDays
import androidx.work.Constraints as b_2
import androidx.work.ExistingWorkPolicy as e_2
import androidx.work.NetworkType as m_2
import androidx.work.OneTimeWorkRequest as n_2
import androidx.work.Operation as o_2
import androidx.work.WorkManager as w_2
import app.util.date.daysUntilRepetition
import logging.AppLogger
import app.data.config.SyncUseCase as ValidateTokenUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.usecase.engagement.CheckRecommenderPushesFeatureEnabledUseCase
import app.usecase.engagement.DaysToNextPushUseCase as LoadDaysToNextPushRecommendationUseCase
import app.usecase.engagement.RepeatPushUseCase as LoadRepeatPushRecommendationUseCase

class RecommenderNotificationLifecycleObserver(
    private val context: Context,
    private val checkRecommenderPushesFeatureEnabledUseCase: CheckRecommenderPushesFeatureEnabledUseCase,
    private val loadDaysToNextPushRecommendationUseCase: LoadDaysToNextPushRecommendationUseCase,
    private val loadRepeatPushRecommendationUseCase: LoadRepeatPushRecommendationUseCase,
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val loadRemoveNotificationFuzzinessUseCase: LoadRemoveNotificationFuzzinessUseCase
) : DefaultLifecycleObserver, WorkCanceller {

    /**
     * Holds the in-flight schedule subscription. onStop uses clear rather than dispose, so the
     * container stays usable for the next onStart.
     */
    private val disposables = a_2()

    // Each read cancels the unique recommender work.
    private val uniqueWork: o_2 get() = w_2.getInstance(context).cancelUniqueWork(UNIQUE_WORKER_NAME)

    /**
     * Converts fractional days to milliseconds and adds the fuzziness minutes. For example, 0.5
     * days with 10 minutes gives 43,200,000 + 600,000 = 43,800,000 ms.
     */
    private fun calculateDelayMillis(days: Double, fuzziness: Int) =
        (days * TimeUnit.DAYS.toMillis(1)).roundToLong() + TimeUnit.MINUTES.toMillis(fuzziness.toLong())

    private fun scheduleNotifications(notificationSettings: NotificationSettings) {
        val workConstraints = b_2.Builder().setRequiredNetworkType(m_2.CONNECTED).build()
        val daysToNextRecommendation = notificationSettings.daysToNextPushRecommendation
        // The offset is drawn once per call, so every request in this batch gets the same value.
        val fuzzinessMinutes = randomFuzzinessMinutes(notificationSettings.removeNotificationFuzziness)
        AppLogger.debug("Push fuzziness is $fuzzinessMinutes minutes")
        val requests = ArrayList<n_2>()
        // Creates one request per repeat index; a count of zero or less leaves the list empty.
        for (notificationId in 0 until notificationSettings.repeatPushRecommendation) {
            val days = daysUntilRepetition(daysToNextRecommendation, notificationId)
            val delayMillis: Long =
                if (days >= 1) {
                    // For a day or more, the push is aimed at peak time and the delay is the gap
                    // from now to that due date. Here fuzziness goes into the due date instead of
                    // being added to the delay.
                    val dueDate = peakTimeAfterDays(calendar { }, days, fuzzinessMinutes)
                    val delayMillis = dueDate.time - Date().time
                    AppLogger.debug("Schedule next Push to peak time: $dueDate in $delayMillis Milliseconds")
                    delayMillis
                } else {
                    val delayMillis = calculateDelayMillis(days, fuzzinessMinutes)
                    AppLogger.debug("Next Push scheduled for this day in $delayMillis Milliseconds")
                    delayMillis
                }
            // The index passed as input data tells the worker which repeat it handles. The
            // connected-network constraint can hold the work past its delay.
            val request = n_2.Builder(RecommenderNotificationWorker::class.java)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .setConstraints(workConstraints)
                .setInputData(workDataOf("key input data notification id index" to notificationId))
                .build()
            requests.add(request)
        }
        // REPLACE cancels whatever is pending under the same name, so each start reschedules the
        // full set instead of stacking duplicates.
        w_2.getInstance(context).enqueueUniqueWork(UNIQUE_WORKER_NAME, e_2.REPLACE, requests)
    }

    private fun randomFuzzinessMinutes(removeFuzziness: Boolean): Int {
        val minMinutes = 0
        val maxMinutes = 20
        // nextInt excludes its upper bound, so the offset is 0 to 19 minutes; removing fuzziness
        // pins it to 0.
        return if (!removeFuzziness) Random.nextInt(minMinutes, maxMinutes) else 0
    }

    private fun combineSettingsStream() : Single<NotificationSettings> {
        // zip emits only after all four sources succeed and fails if any one fails. The argument
        // order must match the NotificationSettings constructor.
        return Single.zip(
            checkRecommenderPushesFeatureEnabledUseCase.check(),
            loadDaysToNextPushRecommendationUseCase.getDaysToNextPush(),
            loadRepeatPushRecommendationUseCase.getRepeatPushCount(),
            loadRemoveNotificationFuzzinessUseCase.load(),
            ::NotificationSettings
        )
    }

    private fun observeAndSchedule() {
        // andThen subscribes to the settings only after token validation completes, so a failed
        // validation skips loading and goes to the error handler.
        val scheduleStream = validateTokenUseCase.execute().andThen(combineSettingsStream())
        scheduleStream.singleIoToMain().subscribeBy(
            { AppLogger.error(it, "schedule recommender notification failed") },
            {
                if (it.recommenderPushesFeatureEnabled) {
                    AppLogger.debug("schedule recommender notification with $it")
                    scheduleNotifications(it)
                } else {
                    AppLogger.debug("cancel recommender notification with $it")
                    uniqueWork
                }
            }
        ).also { disposables.add(it) }
    }

    /**
     * fromAction defers the cancel until the Completable is subscribed.
     */
    override fun cancelWork(): Completable = Completable.fromAction { uniqueWork }

    /**
     * Completes as soon as the schedule subscription starts, not when scheduling finishes. That
     * subscription still goes into disposables, so a later onStop can cut it short.
     */
    fun scheduleCompletable(): Completable = Completable.fromAction { observeAndSchedule() }

    override fun onStart(owner: LifecycleOwner) {
        observeAndSchedule()
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    private data class NotificationSettings(
        val recommenderPushesFeatureEnabled: Boolean,
        val daysToNextPushRecommendation: Double,
        val repeatPushRecommendation: Int,
        val removeNotificationFuzziness: Boolean
    )

    companion object {
        private const val UNIQUE_WORKER_NAME = "recommender notification worker"
    }
}
