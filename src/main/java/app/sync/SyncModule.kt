package app.sync

import app.listener.KeyValueListener
import auth.login.LoginHandler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import sync.SyncWorkerHelper

/** The sync helper that the action handlers start their syncs through, and the periodic syncs' start-up observer. */
val syncModule = module {
    single<SyncWorkerHelper> { SyncWorkerStarter(androidContext(), get()) }
    // Schedules each sync's periodic work when the app comes to the foreground (a process lifecycle
    // observer in foundationModule's list); on login it schedules them and on logout cancels them
    // (the login and logout handler lists take every LoginHandler and KeyValueListener).
    single { SyncStartupObserver(androidContext(), get(), get(), get()) } binds arrayOf(LoginHandler::class, KeyValueListener::class)
}
