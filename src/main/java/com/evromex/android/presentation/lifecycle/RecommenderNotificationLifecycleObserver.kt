package com.evromex.android.presentation.lifecycle

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.workDataOf
import com.evromex.android.presentation.notification.RecommenderNotificationWorker
import eb.safeIoToMainSingle
import ga.LoadRemoveNotificationFuzzinessUseCase
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import kotlin.random.Random
import lm.h
import pl.a_2
import q9.calendar
import q9.peakTimeAfterDays
import r3.b_2
import r3.e_2
import r3.m_2
import r3.n_2
import r3.o_2
import r3.w_2
import td.daysUntilRepetition
import vo.AppLogger
import x5.ValidateTokenUseCase
import y9.WorkCanceller
import z9.CheckRecommenderPushesFeatureEnabledUseCase
import z9.LoadDaysToNextPushRecommendationUseCase
import z9.LoadRepeatPushRecommendationUseCase

class RecommenderNotificationLifecycleObserver(
    private val context: Context,
    private val checkRecommenderPushesFeatureEnabledUseCase: CheckRecommenderPushesFeatureEnabledUseCase,
    private val loadDaysToNextPushRecommendationUseCase: LoadDaysToNextPushRecommendationUseCase,
    private val loadRepeatPushRecommendationUseCase: LoadRepeatPushRecommendationUseCase,
    private val validateTokenUseCase: ValidateTokenUseCase,
    private val loadRemoveNotificationFuzzinessUseCase: LoadRemoveNotificationFuzzinessUseCase
) : DefaultLifecycleObserver, WorkCanceller {

    private val disposables = a_2()

    // Each read cancels the unique recommender work.
    private val uniqueWork: o_2 get() = w_2.h(context).b(UNIQUE_WORKER_NAME)

    /**
     * Whole days become milliseconds and the fuzziness is added as minutes, e.g. 0.5 days with 10
     * minutes gives 43,200,000 + 600,000 = 43,800,000 ms.
     */
    private fun calculateDelayMillis(days: Double, fuzziness: Int) =
        (days * TimeUnit.DAYS.toMillis(1)).roundToLong() + TimeUnit.MINUTES.toMillis(fuzziness.toLong())

    private fun scheduleNotifications(notificationSettings: NotificationSettings) {
        val workConstraints = b_2.a_2().b(m_2.CONNECTED).a()
        val daysToNextRecommendation = notificationSettings.daysToNextPushRecommendation
        // Drawn once per scheduling run, so every repetition in this batch shares the same offset.
        val fuzzinessMinutes = randomFuzzinessMinutes(notificationSettings.removeNotificationFuzziness)
        AppLogger.debug("Push fuzziness is $fuzzinessMinutes minutes")
        val requests = ArrayList<n_2>()
        // A repeat count of zero or less builds no requests.
        for (notificationId in 0 until notificationSettings.repeatPushRecommendation) {
            val days = daysUntilRepetition(daysToNextRecommendation, notificationId)
            val delayMillis: Long =
                if (days >= 1) {
                    val dueDate = peakTimeAfterDays(calendar { }, days, fuzzinessMinutes)
                    val delayMillis = dueDate.time - Date().time
                    AppLogger.debug("Schedule next Push to peak time: $dueDate in $delayMillis Milliseconds")
                    delayMillis
                } else {
                    val delayMillis = calculateDelayMillis(days, fuzzinessMinutes)
                    AppLogger.debug("Next Push scheduled for this day in $delayMillis Milliseconds")
                    delayMillis
                }
            val request = n_2.a_2(RecommenderNotificationWorker::class.java)
                .f(delayMillis, TimeUnit.MILLISECONDS)
                .e(workConstraints)
                .g(workDataOf("key input data notification id index" to notificationId))
                .b()
            requests.add(request)
        }
        // One unique name with REPLACE means each run supersedes the earlier chain instead of
        // adding to it.
        w_2.h(context).f(UNIQUE_WORKER_NAME, e_2.REPLACE, requests)
    }

    private fun randomFuzzinessMinutes(removeFuzziness: Boolean): Int {
        val minMinutes = 0
        val maxMinutes = 20
        // The upper bound is exclusive, so the offset is 0 to 19 minutes.
        return if (!removeFuzziness) Random.nextInt(minMinutes, maxMinutes) else 0
    }

    /**
     * The combiner is the data class constructor, so the sources must stay in the same order as
     * its fields.
     */
    private fun combineSettingsStream() : ml.y_2<NotificationSettings> {
        return ml.y_2.P(
            checkRecommenderPushesFeatureEnabledUseCase.check(),
            loadDaysToNextPushRecommendationUseCase.load(),
            loadRepeatPushRecommendationUseCase.load(),
            loadRemoveNotificationFuzzinessUseCase.load(),
            ::NotificationSettings
        )
    }

    private fun observeAndSchedule() {
        val scheduleStream = validateTokenUseCase.validate().k(combineSettingsStream())
        scheduleStream.safeIoToMainSingle().h(
            { AppLogger.error(it, "schedule recommender notification failed") },
            {
                if (it.recommenderPushesFeatureEnabled) {
                    AppLogger.debug("schedule recommender notification with $it")
                    scheduleNotifications(it)
                } else {
                    AppLogger.debug("cancel recommender notification with $it")
                    // The getter is evaluated only for its side effect; the result is discarded.
                    uniqueWork
                }
            }
        ).also { disposables.c(it) }
    }

    override fun cancelWork(): ml.b_2 = ml.b_2.E { uniqueWork }

    /**
     * The subscription made inside is kept in disposables, so it lives until the next onStop, not
     * with the returned completable.
     */
    fun scheduleCompletable(): ml.b_2 = ml.b_2.E { observeAndSchedule() }

    override fun onStart(owner: LifecycleOwner) {
        observeAndSchedule()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Drops any pending settings load so it can't schedule or cancel after the owner stops.
        disposables.f()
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
