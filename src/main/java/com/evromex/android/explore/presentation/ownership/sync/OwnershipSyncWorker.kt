package com.evromex.android.explore.presentation.ownership.sync

import Fg.b_2
import Ig.e_2
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.auth.subscription.LoadOwnedRecipesUseCase
import app.auth.subscription.LoadSubscriptionUseCase
import app.data.config.SyncUseCase

class OwnershipSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {

  /**
   * Injected lazily by Koin and resolved on first access in doWork.
   */
  private val syncService: SyncUseCase by inject()

  private val ownedRecipesService: LoadOwnedRecipesUseCase by inject()

  private val subscriptionsService: LoadSubscriptionUseCase by inject()

  override fun doWork(): Result {
    try {
      Logger.d("sync ownership started")
      syncService
        .execute()
        .g(
          b_2.I(
            subscriptionsService
              .execute(true)
              .l(SubscriptionsErrorLogger)
              .x()
              .K(),
            ownedRecipesService
              .loadOwnedRecipes(true)
              .l(OwnedRecipesErrorLogger)
              .x()
              .K(),
          ),
        )
        .l()

      Logger.d("sync ownership finished")
      return Result.success()
    } catch (throwable: Throwable) {
      Logger.e(throwable, "sync ownership failed")
      return Result.failure()
    }
  }

  /**
   * Separate loggers give each load its own message, so the logs show whether the subscriptions
   * load or the owned-recipes load failed.
   */
  private object SubscriptionsErrorLogger : e_2<Throwable> {

    override fun accept(it: Throwable) {
      Logger.e(it, "sync ownership load subscriptions failed")
    }
  }

  private object OwnedRecipesErrorLogger : e_2<Throwable> {

    override fun accept(it: Throwable) {
      Logger.e(it, "sync ownership load owned recipes failed")
    }
  }
}
