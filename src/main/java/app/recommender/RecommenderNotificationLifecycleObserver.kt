/*
 * Schedules or cancels a series of recommender push notifications each time the lifecycle owner
 * starts. Four settings sources are combined into NotificationSettings after
 * validateTokenUseCase.execute(). When the feature flag is on, one request per repeat is built for
 * RecommenderNotificationWorker, and all of them are submitted together under a fixed name. When
 * the flag is off, that same name is passed to the cancel call. Each subscription is added to
 * disposables, and onStop calls e() on them. The whole flow runs again on every onStart and on
 * each rescheduleRecommenderNotifications call.
 */
package app.recommender

import Xg.h
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.workDataOf
import app.action.scaleByPowerOfTwo
import app.data.config.SyncUseCase
import app.data.recipe.GetRecommendationsUseCase
import app.notification.KeyValueListener
import app.ui.extensions.singleIoToMain
import app.usecase.engagement.DaysToNextPushUseCase
import app.usecase.engagement.FeatureToggleUseCase
import app.usecase.engagement.RepeatPushUseCase
import app.util.date.calendar
import app.util.date.toPeakTimeDate
import com.evromex.android.presentation.notification.RecommenderNotificationWorker
import kotlin.math.roundToLong
import kotlin.random.Random
import java.util.concurrent.TimeUnit

class RecommenderNotificationLifecycleObserver(
    private val context: Context,
    private val checkRecommenderPushesFeatureEnabledUseCase: FeatureToggleUseCase,
    private val loadDaysToNextPushRecommendationUseCase: DaysToNextPushUseCase,
    private val loadRepeatPushRecommendationUseCase: RepeatPushUseCase,
    private val validateTokenUseCase: SyncUseCase,
    private val loadRemoveNotificationFuzzinessUseCase: GetRecommendationsUseCase,
) : DefaultLifecycleObserver,
    KeyValueListener {
    /**
     * Holds the four values in the order NotificationSettingsFactory receives them. Its data-class
     * toString is what the schedule and cancel log lines print.
     */
    private data class NotificationSettings(
        val recommenderPushesFeatureEnabled: Boolean,
        val daysToNextPushRecommendation: Double,
        val repeatPushRecommendation: Int,
        val removeNotificationFuzziness: Boolean,
    )

    private val disposables = Gg.a_2()

    /**
     * Uses the same name string that scheduleNotifications submits under, so the two strings must
     * stay identical to act on the same work.
     */
    private fun cancelRecommenderNotificationWork() =
        r3.A_2.h(context).b(
            "recommender notification worker",
        )

    private fun toNotificationDelayMillis(
        days: Double,
        fuzziness: Int,
    ): Long {
        /**
         * Converts a fraction of a day to milliseconds and then adds the fuzziness as minutes. For
         * example, 0.5 days with 10 minutes gives 43,200,000 + 600,000 = 43,800,000.
         */
        val daysInMillis = days * TimeUnit.DAYS.toMillis(1)
        return daysInMillis.roundToLong() + TimeUnit.MINUTES.toMillis(fuzziness.toLong())
    }

    private fun scheduleNotifications(settings: NotificationSettings) {
        val daysToNextRecommendation = settings.daysToNextPushRecommendation
        // Picked once per call, so every push in the series shares the same offset.
        val fuzziness = randomFuzzinessMinutes(settings.removeNotificationFuzziness)
        Bi.a_2.a.a("Push fuzziness is $fuzziness minutes")
        // Builds one request per repeat index. A repeat count of zero or less gives an empty list.
        val notificationRequests =
            (0 until settings.repeatPushRecommendation).map {
                // Passes the repeat index to scaleByPowerOfTwo to get this push's day count from
                // the base value.
                val daysForNotification = daysToNextRecommendation.scaleByPowerOfTwo(it)
                val millis =
                    when {
                        // From one day upward, the date comes from toPeakTimeDate and the delay is
                        // that date minus the current time. Shorter spans are converted directly
                        // into a delay from now.
                        daysForNotification >= 1 -> {
                            val futureDate =
                                calendar { }.toPeakTimeDate(daysForNotification, fuzziness)
                            val delayMillis = futureDate.time - System.currentTimeMillis()
                            Bi.a_2.a.a(
                                "Schedule next Push to peak time: $futureDate in $delayMillis Milliseconds",
                            )
                            delayMillis
                        }

                        else -> {
                            val fuzzyDelayMillis =
                                toNotificationDelayMillis(days = daysForNotification, fuzziness)
                            Bi.a_2.a.a("Next Push scheduled for this day in $fuzzyDelayMillis Milliseconds")
                            fuzzyDelayMillis
                        }
                    }
                // Each request carries its delay, a CONNECTED condition and the repeat index under
                // the key "key input data notification id index".
                r3.q_2
                    .a_2(RecommenderNotificationWorker::class.java)
                    .k(millis, TimeUnit.MILLISECONDS)
                    .i(r3.d_2(r3.o_2.CONNECTED))
                    .l(
                        workDataOf(
                            "key input data notification id index" to it,
                        ),
                    ).b()
            }

        // All requests are submitted in a single call under the fixed name, together with the
        // REPLACE constant.
        r3.A_2
            .h(context)
            .f(
                "recommender notification worker",
                r3.g_2.REPLACE,
                notificationRequests,
            )
    }

    /**
     * Random.nextInt(0, 20) excludes the upper bound, so the offset is 0 to 19 minutes. The flag
     * forces the offset to 0.
     */
    private fun randomFuzzinessMinutes(removeNotificationFuzziness: Boolean) =
        when {
            removeNotificationFuzziness -> 0
            else -> Random.nextInt(0, 20)
        }

    /**
     * Adapts the four-argument callback to NotificationSettings. Because t1 and t4 are both
     * Boolean, swapping the first and last sources in createSettingsZip would still compile but
     * would mix up the feature flag and the fuzziness flag.
     */
    private object NotificationSettingsFactory : Ig.g_2<Boolean, Double, Int, Boolean, NotificationSettings> {
        override fun a(
            t1: Boolean,
            t2: Double,
            t3: Int,
            t4: Boolean,
        ): NotificationSettings = createNotificationSettings(t1, t2, t3, t4)

        private fun createNotificationSettings(
            recommenderPushesFeatureEnabled: Boolean,
            daysToNextPushRecommendation: Double,
            repeatPushRecommendation: Int,
            removeNotificationFuzziness: Boolean,
        ): NotificationSettings =
            NotificationSettings(
                recommenderPushesFeatureEnabled,
                daysToNextPushRecommendation,
                repeatPushRecommendation,
                removeNotificationFuzziness,
            )
    }

    /**
     * The order of the sources here fixes which value lands in which NotificationSettings field.
     */
    private fun createSettingsZip(): Fg.w_2<NotificationSettings> =
        Fg.w_2.Q(
            checkRecommenderPushesFeatureEnabledUseCase.checkRecommenderPushesFeatureEnabled(),
            loadDaysToNextPushRecommendationUseCase.loadDaysToNextPushRecommendation(),
            loadRepeatPushRecommendationUseCase.loadRepeatPushRecommendation(),
            loadRemoveNotificationFuzzinessUseCase(),
            NotificationSettingsFactory,
        )

    private fun scheduleRecommenderNotifications() {
        // Chains the settings combination after validateTokenUseCase.execute() through k.
        val zip =
            validateTokenUseCase
                .execute()
                .k(createSettingsZip())
        // Errors are only logged, and nothing is scheduled or cancelled on failure.
        val disposable =
            zip
                .singleIoToMain()
                .h(
                    onError = { Bi.a_2.a.d(it, "schedule recommender notification failed") },
                    onSuccess = {
                        when {
                            // A disabled flag does more than skip scheduling: it calls
                            // cancelRecommenderNotificationWork with the same work name that
                            // scheduling uses.
                            it.recommenderPushesFeatureEnabled -> {
                                Bi.a_2.a.a("schedule recommender notification with $it")
                                scheduleNotifications(it)
                            }

                            else -> {
                                Bi.a_2.a.a("cancel recommender notification with $it")
                                cancelRecommenderNotificationWork()
                            }
                        }
                    },
                )
        disposables.b(disposable)
    }

    /**
     * Wraps the cancel call in Fg.b_2.E for callers of the KeyValueListener override.
     */
    override fun cancelRecommenderNotifications(): Fg.b_2 =
        Fg.b_2.E { cancelRecommenderNotificationWork() }

    override fun onStart(owner: LifecycleOwner) {
        scheduleRecommenderNotifications()
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.e()
    }

    /**
     * Lets other code, such as RemoteConfigExperimentUpdater, run the same flow as onStart inside
     * a Fg.b_2 chain.
     */
    fun rescheduleRecommenderNotifications(): Fg.b_2 =
        Fg.b_2.E { scheduleRecommenderNotifications() }
}
