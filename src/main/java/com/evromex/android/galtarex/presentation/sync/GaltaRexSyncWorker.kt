package com.evromex.android.galtarex.presentation.sync

import Fg.p_2
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import recipes.RecipeRepository
import app.data.config.SyncUseCase

/**
 * Both dependencies are injected lazily by Koin, so they are resolved on first use inside doWork.
 */
class GaltaRexSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {

  private val syncService: SyncUseCase by inject()

  private val recipeRepository: RecipeRepository by inject()

  override fun doWork(): Result {
    return try {
      Logger.d("sync customer recipes started")

      syncService
          .execute()
          .h(recipeRepository.getGaltaRex(true))
          .T { _: List<*> -> recipeRepository.refreshGaltaRex(true) as p_2 }
          .N()
          .p()
          .K()
          .l()

      Logger.d("sync customer recipes finished")
      Result.success()
    } catch (throwable: Throwable) {
      Logger.e(throwable, "customer recipes sync failed")
      Result.failure()
    }
  }
}
