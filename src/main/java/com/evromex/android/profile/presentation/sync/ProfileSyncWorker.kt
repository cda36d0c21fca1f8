/*
 * Background WorkManager job that syncs the user's data in three ordered steps: the general sync
 * use case, then the private profile, then purchases, but only when the in-app purchase flag is
 * on. doWork blocks its worker thread until the whole Rx chain finishes. Any error from any step
 * is logged and reported as failure, so WorkManager does not retry this run. Dependencies come
 * from Koin through KoinComponent.
 */
package com.evromex.android.profile.presentation.sync

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.config.FeatureToggleRepository
import app.data.config.SyncUseCase
import io.reactivex.rxjava3.core.Completable
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.usecases.AuthService
import app.usecases.CommunityProfileRepository

class ProfileSyncWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    private val syncUseCase by inject<SyncUseCase>()

    private val profileRepository by inject<CommunityProfileRepository>()

    private val profileDataSource by inject<AuthService>()

    private val inAppPurchaseRepository by inject<FeatureToggleRepository>()

    override fun doWork(): Result {

        return try {
            Logger.info("sync profile data started")
            // andThen subscribes each step only after the one before completes; an error ends the
            // chain and skips the remaining steps.
            syncUseCase.execute()
                .andThen(profileRepository.syncPrivateProfile())
                .andThen(
                    inAppPurchaseRepository.isInAppPurchaseEnabled().flatMapCompletable { isInAppPurchaseEnabled ->
                        if (isInAppPurchaseEnabled) {
                            profileDataSource.syncPurchases()
                        } else {
                            Completable.complete()
                        }
                    }
                )
                .blockingAwait()
            Logger.info("sync profile data finished")
            Result.success()
        } catch (e: Throwable) {
            Logger.error(e, "sync profile data failed")
            Result.failure()
        }
    }
}
