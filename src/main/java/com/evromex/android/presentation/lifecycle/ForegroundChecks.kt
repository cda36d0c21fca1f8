package com.evromex.android.presentation.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import auth.login.LoginHandler
import io.reactivex.rxjava3.core.Completable
import remoteconfig.UpdateRemoteConfigUseCase

/**
 * The foreground checks that need the home document: the remote config update, then the checks
 * that read it or the session (the forced update, the privacy policy update). The process runs
 * them when it comes to the foreground, but the home document is refused until the privacy policy
 * is accepted: the policy's accept path and login (as a login handler) run them again, so the same
 * session gets them.
 */
class ForegroundChecks(
    private val updateRemoteConfigUseCase: UpdateRemoteConfigUseCase,
    private val checks: List<DefaultLifecycleObserver>,
) : LoginHandler {
    override fun execute(): Completable =
        updateRemoteConfigUseCase().onErrorComplete()
            .andThen(Completable.fromAction { checks.forEach { it.onStart(ProcessLifecycleOwner.get()) } })
}
