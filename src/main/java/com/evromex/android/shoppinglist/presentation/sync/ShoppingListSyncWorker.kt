/*
 * Runs as a WorkManager job that performs a general sync and then the shopping list sync, blocking
 * its background thread until both finish. Koin supplies the dependencies lazily, on first use.
 * Any error or interruption is logged and returned as failure, so WorkManager does not retry the
 * job.
 */
package com.evromex.android.shoppinglist.presentation.sync

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.shoppinglist.domain.ShoppingListRepository
import app.data.config.SyncUseCase

internal class ShoppingListSyncWorker(
    private val context: Context,
    workerPrams: WorkerParameters,
) : Worker(context, workerPrams), KoinComponent {
    private val syncUseCase: SyncUseCase by inject()
    private val shoppingListRepository: ShoppingListRepository by inject()

    override fun doWork(): Result =
        try {
            Logger.info("sync shopping list started")

            // andThen starts the repository sync only after the first Completable completes; if
            // that one errors, the list sync never runs.
            syncUseCase
                .execute()
                .andThen(
                        shoppingListRepository.sync(),
                ).blockingAwait()

            Logger.info("sync shopping list finished")
            Result.success()
        } catch (interruptException: InterruptedException) {
            Logger.error(interruptException, "shopping list sync interrupted")
            Result.failure()
        } catch (throwable: Throwable) {
            Logger.error(throwable, "sync shopping list failed")
            Result.failure()
        }
}
