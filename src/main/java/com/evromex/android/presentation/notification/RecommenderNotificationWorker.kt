/*
 * Posts a single recipe recommendation notification as a WorkManager job. doWork fetches
 * recommendations only when the recommendation channel is enabled, picks the first unseen recipe
 * id, and then either loads a bitmap through Glide or goes straight to showNotification.
 * showNotification uses a localized context for its texts, publishes through the injected
 * publisher, and logs an analytics event. All Rx calls block the worker thread, and errors or
 * interruption end in Result.failure.
 */
package com.evromex.android.presentation.notification

import io.reactivex.rxjava3.core.Single as w_2
import app.analytics.EventLogger
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import app.action.createPendingIntent
import app.action.recipeLink
import com.garrorio.evromex.R
import app.usecase.engagement.NextRecipeUseCase
import app.usecase.engagement.NotificationChannel
import app.usecase.engagement.NotificationChannelUseCase
import app.usecase.engagement.RecipeSeenUseCase
import app.usecase.engagement.RecommenderUseCase
import app.extensions.withLocale
import app.extensions.withQueryParams
import extensions.replaceTransformation
import app.glide.intoImageTarget
import logging.Logger
import app.notification3.NotificationPublisher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.data.recipe.Recommendation
import app.home.status.RepositoryStatusReader

class RecommenderNotificationWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams), KoinComponent {
  private val notificationSettings: NotificationChannelUseCase by inject()
  private val recommendationRepository: RecommenderUseCase by inject()
  private val recipeIdSelector: NextRecipeUseCase by inject()
  private val sentRecommendationStore: RecipeSeenUseCase by inject()
  private val localeProvider: RepositoryStatusReader by inject()
  /**
   * Size segment that replaces "400x333" in recommendation image URLs before loading.
   */
  private val imageSize: String by inject(named("imageSize"))
  private val notificationManager: NotificationPublisher by inject()
  private val analyticsTracker: EventLogger by inject()

  override fun doWork(): Result {
    try {
      // A disabled channel maps to an empty list, so the emptiness check below ends the work
      // without posting.
      val recommendations =
          notificationSettings
              .getChannelStatus(NotificationChannel.NOTIFICATION_CHANNEL)
              .flatMap { enabled ->
                if (enabled) recommendationRepository.fetchRecommendations()
                else w_2.just(emptyList())
              }
              .blockingGet()
      Logger.info("loaded ${recommendations.size} recommendations")
      // Both a disabled channel and an empty fetch result return failure, not retry.
      if (recommendations.isEmpty()) return Result.failure()
      val ids: List<String> = recommendations.map { it.id }
      val nextRecipeId = recipeIdSelector.findFirstUnseenRecipeId(ids).blockingGet()
      // If the selected id matches no recommendation, first throws NoSuchElementException, which
      // the RuntimeException handler turns into failure.
      val recommendation =
          recommendations.first { r -> r.id == nextRecipeId }
      // Blank image entries are skipped; with no usable image the notification is posted without a
      // large icon.
      val imageUrl = recommendation.images.firstOrNull { it.isNotBlank() }
      if (imageUrl != null) buildRecipeImage(recommendation, imageUrl)
      else showNotification(recommendation, null)
      // This runs as soon as the Glide load has been started, so the recipe can be marked seen
      // before its notification appears.
      sentRecommendationStore.markRecipeSeen(recommendation.id).blockingAwait()
      return Result.success()
    } catch (error: RuntimeException) {
      Logger.error(error, "recommender notification worker failed")
    } catch (error: InterruptedException) {
      Logger.error(error, "recommender notification worker interrupted")
    }
    return Result.failure()
  }

  private fun showNotification(
      recommendation: Recommendation,
      recipeImage: Bitmap?,
  ) {
    // This shadows the field: strings come from the localized context, while the builder, color
    // and pending intent use this.context.
    val context = context.withLocale(localeProvider)
    // The work input index defaults to 0, giving id 100. Index 3 gives 103, which also serves as
    // the pending intent request code, so each index keeps its own intent.
    val notificationId = toNotificationId(inputData.getInt(KEY_INPUT_DATA_NOTIFICATION_ID_INDEX, 0))
    val channel = NotificationChannel.NOTIFICATION_CHANNEL
    val notification =
        NotificationCompat.Builder(this.context, channel.id)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(this.context, R.color.tm6_header_opera))
            .setLargeIcon(recipeImage)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(R.string.recommender_notification_content, recommendation.title)),
            )
            .setContentTitle(context.getString(R.string.recommender_notification_content_title))
            .setContentText(context.getString(R.string.recommender_notification_content, recommendation.title))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(
                createPendingIntent(
                    context = this.context,
                    requestCode = notificationId,
                    action = recommendation.id,
                    deeplink = buildRecipeDeepLink(recommendation.id, recommendation.title),
                ),
            )
            .build()
    notificationManager.showNotification(
        notificationId,
        notification,
        channel.id,
        R.string.notificationChannelRecommendationNameResId,
    )
    analyticsTracker.logEventWithParams("notification_recommendation_send")
  }

  // Notification ids for recommendations start at 100.
  private fun toNotificationId(workRequestIndex: Int): Int = workRequestIndex + 100

  private fun buildRecipeDeepLink(
      recipeId: String,
      recipeTitle: String,
  ): String {
    val recipeLink = recipeLink(context, recipeId)
    // Appends the title as a query parameter, e.g. title Soup gives
    // recommenderNotificationRecipeTitle=Soup.
    return recipeLink.withQueryParams(String.format("recommenderNotificationRecipeTitle=%s", recipeTitle))
  }

  private fun buildRecipeImage(
      recommendation: Recommendation,
      url: String,
  ) {
    // Both callbacks post the notification, with the bitmap on success and without an icon on
    // failure, so a failed image never suppresses it.
    Glide.with(context)
        .asBitmap()
        .load(url.replaceTransformation("400x333", imageSize))
        .intoImageTarget(
            onResourceReady = { bitmap, _ -> showNotification(recommendation, bitmap) },
            onLoadFailed = { showNotification(recommendation, null) },
        )
  }

  companion object {
    /**
     * Input data key under which the index for the notification id is read.
     */
    private const val KEY_INPUT_DATA_NOTIFICATION_ID_INDEX = "key input data notification id index"
  }
}
