/*
 * Runs one blocking ownership sync as a WorkManager job. The general sync finishes first, then
 * subscriptions and owned recipes load in parallel. Each load logs its own error and then
 * completes anyway, so one failed load neither stops the other nor fails the job. Only an error
 * from the initial sync reaches the catch block and returns failure.
 */
package com.evromex.android.explore.presentation.ownership.sync

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.auth.subscription.LoadOwnedRecipesUseCase
import app.auth.subscription.LoadSubscriptionUseCase
import app.data.config.SyncUseCase

class OwnershipSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {

  private val syncService: SyncUseCase by inject()

  private val ownedRecipesService: LoadOwnedRecipesUseCase by inject()

  private val subscriptionsService: LoadSubscriptionUseCase by inject()

  override fun doWork(): Result {
    try {
      Logger.d("sync ownership started")
      // Because of andThen, the merged loads are subscribed only after the sync completes. If the
      // sync errors, the loads never start and blockingAwait throws.
      syncService
        .execute()
        .andThen(
          Completable.mergeArray(
            subscriptionsService
              .execute(true)
              .doOnError(SubscriptionsErrorLogger)
              .ignoreElement()
              .onErrorComplete(),
            ownedRecipesService
              .loadOwnedRecipes(true)
              .doOnError(OwnedRecipesErrorLogger)
              .ignoreElement()
              .onErrorComplete(),
          ),
        )
        .blockingAwait()

      Logger.d("sync ownership finished")
      return Result.success()
    } catch (throwable: Throwable) {
      Logger.e(throwable, "sync ownership failed")
      return Result.failure()
    }
  }

  /**
   * Passed to doOnError, so the error is logged before onErrorComplete swallows it.
   */
  private object SubscriptionsErrorLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
      Logger.e(it, "sync ownership load subscriptions failed")
    }
  }

  private object OwnedRecipesErrorLogger : Consumer<Throwable> {

    override fun accept(it: Throwable) {
      Logger.e(it, "sync ownership load owned recipes failed")
    }
  }
}
