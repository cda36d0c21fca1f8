/*
 * Runs a blocking customer-recipe sync as a WorkManager job. After the general sync completes, it
 * waits for the recipe stream's first emission and then fetches the config, discarding both
 * results. Any error reaches the catch block and fails the job.
 */
package com.evromex.android.galtarex.presentation.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.galtarex.domain.RecipeRepository
import app.data.config.SyncUseCase

class GaltaRexSyncWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), KoinComponent {

  private val syncService: SyncUseCase by inject()

  private val recipeRepository: RecipeRepository by inject()

  override fun doWork(): Result {
    return try {
      Logger.d("sync customer recipes started")

      // firstOrError fails the chain if the recipe stream ends without emitting. An empty config
      // Maybe still completes.
      syncService
          .execute()
          .andThen(recipeRepository.observeRecipes(true).firstOrError())
          .flatMapMaybe { _: List<*> -> recipeRepository.fetchConfig(true) }
          .ignoreElement()
          .blockingAwait()

      Logger.d("sync customer recipes finished")
      Result.success()
    } catch (throwable: Throwable) {
      Logger.e(throwable, "customer recipes sync failed")
      Result.failure()
    }
  }
}
