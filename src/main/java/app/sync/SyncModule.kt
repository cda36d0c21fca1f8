package app.sync

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import sync.SyncWorkerHelper

/** The sync helper that the action handlers start their syncs through. */
val syncModule = module {
    single<SyncWorkerHelper> { SyncWorkerStarter(androidContext(), get()) }
}
