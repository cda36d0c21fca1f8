/*
 * Handles only ACTION_SELECT_LOCALE dispatched from a non-login activity, and every other case
 * returns an already completed Completable. In the handled case, the feature toggle value is
 * turned into a login action id by AuthActions.selectAction. The task stack is built inside
 * Completable.fromAction, so nothing starts until the returned Completable is subscribed.
 */
package locale.selection

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.core.app.TaskStackBuilder
import app.di4.ActionDispatcher
import app.di4.putActionData
import app.market.FeatureToggleStream
import app.ui.extensions.createPackageIntent
import auth.AuthActions
import com.evromex.android.accountweb.presentation.login.codegrant.LoginCodeGrantActivity
import com.evromex.android.accountweb.presentation.login.legacy.LoginLegacyActivity
import io.reactivex.rxjava3.core.Completable
import logging.Logger

private const val ACTION_SELECT_LOCALE = "com.garrorio.evromex.ACTION_SELECT_LOCALE"

/**
 * ActionDispatcher.ActionHandler that, when the locale selection is started from an activity other than login,
 * builds a task stack with the login screen below the locale selection.
 */
class SelectLocaleActionHandler(
    private val isLoginCodeGrantFlowEnabledUseCase: FeatureToggleStream,
) : ActionDispatcher.ActionHandler {
    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        actionData: Parcelable?,
        requestCode: Int?,
        flags: Int
    ): Completable {
        // Excluding both login activities keeps a selection opened from login from stacking
        // another login under it, and a null context fails the Activity check.
        return if (context is Activity
            && context !is LoginLegacyActivity
            && context !is LoginCodeGrantActivity
            && actionId == ACTION_SELECT_LOCALE) {
            isLoginCodeGrantFlowEnabledUseCase
                .observeFeatureToggles()
                .map { enabled -> AuthActions.selectAction(enabled) }
                .flatMapCompletable { loginActionId ->
                    Completable.fromAction {
                        Logger.instance.logInfo("Building task stack for login with action $loginActionId")
                        // Intents are added bottom first, so login sits under the locale
                        // selection, which still carries the original actionData, and Back returns
                        // to login.
                        TaskStackBuilder.create(context)
                            .addNextIntent(context.createPackageIntent(loginActionId))
                            .addNextIntent(
                                (context.createPackageIntent(actionId))
                                    .putActionData(actionData)
                            )
                            .startActivities()
                    }
                }
        } else {
            Completable.complete()
        }
    }
}
