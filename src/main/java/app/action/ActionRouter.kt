/*
 * Turns action ids into screens. handle is the entry point from ActionDispatcher. It drops every
 * action when there is no context, and drops all but the Play Store action while the force update
 * screen is on top. It handles home, home tab, profile and locale itself and wraps the rest in a
 * deferred Completable. Both that deferred path and startActivity end in dispatchAction, which
 * either runs a dedicated opener for an id or falls back to startIntent with an intent from
 * createActionIntent.
 */
package app.action

import io.reactivex.rxjava3.core.Completable
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import app.domain.GetFeatureToggleUseCase
import app.logging.Logger
import app.di4.ActionDispatcher
import app.di4.ActivityStarter
import app.rating.RatingFragment
import app.ui.extensions.createActionIntent
import com.evromex.android.accountweb.presentation.login.codegrant.LoginCodeGrantActivity
import com.evromex.android.accountweb.presentation.login.legacy.LoginLegacyActivity
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.MailToDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.presentation.forceupdate.ForceUpdateActivity
import com.evromex.android.presentation.home.HomeActivity

/**
 * playStoreContent is tried first and playStoreUrl is used only when no app resolves it. The
 * toggle use case picks the default home view.
 */
class ActionRouter(
        private val playStoreContent: String,
        private val playStoreUrl: String,
        private val isForYouEnabledUseCase: GetFeatureToggleUseCase
) : ActionDispatcher.ActionHandler, ActivityStarter {

    /**
     * Nothing runs until the Completable is subscribed, and each subscription builds and
     * dispatches the intent again. An exception thrown while dispatching reaches the subscriber as
     * an error.
     */
    private fun deferAction(
        context: Context,
        actionId: String,
        actionData: Parcelable?,
        flags: Int?,
        requestCode: Int
    ): Completable {
        return Completable.fromAction {
            runAction(context, actionId, actionData, flags, this, requestCode)
        }
    }

    private fun runAction(
        context: Context,
        actionId: String,
        actionData: Parcelable?,
        flags: Int?,
        actionRouter: ActionRouter,
        requestCode: Int
    ) {
        // Only this path passes the caller's flags into the intent; startActivity passes null.
        val intent = createActionIntent(context, actionId, actionData, flags)
        actionRouter.dispatchAction(context, actionId, actionData, requestCode, intent, Bundle.EMPTY)
    }

    /**
     * Reads the first of the app's own tasks, so the result is null when the app has no task or
     * the task reports no top activity.
     */
    private fun getTopActivity(context: Context): ComponentName? {
        val am = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.appTasks.firstOrNull()?.taskInfo?.topActivity
    }

    private fun dispatchAction(
        context: Context,
        actionId: String,
        actionData: Parcelable?,
        requestCode: Int,
        intent: Intent,
        options: Bundle
    ) {
        // Ids are matched exactly. The Play Store and mail openers ignore the prebuilt intent, and
        // only the rating opener uses the options.
        when (actionId) {
            "com.garrorio.evromex.ACTION_START_PLAY_STORE" -> openPlayStore(context)
            "com.garrorio.evromex.ACTION_START_MAIL_TO" -> sendMail(context, actionData)
            "com.garrorio.evromex.ACTION_START_APP_RATING" -> showAppRating(context, intent, options)
            "com.garrorio.evromex.ACTION_START_APP_DETAIL_SETTINGS" -> openAppDetailSettings(context, requestCode)
            "com.garrorio.evromex.ACTION_START_APP_NOTIFICATION_SETTINGS" -> openAppNotificationSettings(context, requestCode)
            else -> startIntent(context, intent, requestCode, options)
        }
    }

    private fun openAppDetailSettings(context: Context, requestCode: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // Builds a package: URI from this app's package name, so the settings screen opens for
        // this app.
        intent.data = Uri.fromParts("package", context.packageName, null)
        startIntent(context, intent, requestCode, Bundle.EMPTY)
    }

    private fun openAppNotificationSettings(context: Context, requestCode: Int) {
        // Below Android 13 this action opens nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }

        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        startIntent(context, intent, requestCode, Bundle.EMPTY)
    }

    private fun showAppRating(context: Context, intent: Intent, options: Bundle) {
        // A context that is not an MvpActivity has no fragment manager here, so the rating is
        // silently skipped.
        val fragmentManager = (context as? MvpActivity)?.supportFragmentManager
            ?: return
        // Decided on the main thread, after the call that sent the action: a screen that closes
        // right after it starts the rating screen instead, which stays until it is answered.
        if (Looper.myLooper() != Looper.getMainLooper()) return (context as MvpActivity).runOnUiThread { showAppRating(context, intent, options) }
        // Because the context is an MvpActivity, startIntent starts the rating screen with
        // startActivityForResult and request code -1, so no result comes back.
        if ((context as MvpActivity).isFinishing) return startIntent(context, intent, -1, options)
        val fragmentTag = "app rating fragment"

        // The tag lookup keeps a repeated action from stacking a second rating dialog.
        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            RatingFragment().show(fragmentManager, fragmentTag)
        }
    }

    /**
     * Given data keeps its fields, but forYouEnabled is always overwritten by the toggle. With no
     * data and the toggle true, the result is HomeDetailInfo(ViewIds.FOR_YOU, forYouEnabled =
     * true); with the toggle false, the view is ViewIds.HOME. The screen then opens through
     * startActivity and the else branch of dispatchAction.
     */
    private fun openHome(context: Context, actionData: HomeDetailInfo?): Completable {
        return isForYouEnabledUseCase.get().flatMapCompletable { isForYou ->
            val data = actionData?.copy(forYouEnabled = isForYou)
                ?: HomeDetailInfo(
                    if (isForYou) ViewIds.FOR_YOU else ViewIds.HOME,
                    forYouEnabled = isForYou
                )

            startActivity(
                context,
                "com.garrorio.evromex.ACTION_START_HOME",
                data,
                Bundle.EMPTY
            )
            Completable.complete()
        }
    }

    /**
     * Returns null when there is no current activity.
     */
    private fun openHomeTab(actionData: HomeDetailInfo): Unit? {
        // let returns Unit for any current activity, so a top activity that is not HomeActivity
        // gives a non-null result while nothing is applied.
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            ?.let { currentActivity ->
                if (currentActivity is HomeActivity) {
                    currentActivity.applyHomeDetailInfo(actionData)
                }
            }
    }

    private fun sendMail(context: Context, actionData: Parcelable?) {
        if (actionData == null) return

        // Data of any other type is ignored without an error.
        val mailDetail = actionData as? MailToDetailInfo ?: return
        // A null subject and body become empty, giving mailto:<email>?subject=&body=.
        val mailToLink = String.format(
            "mailto:%s?subject=%s&body=%s",
            mailDetail.email,
            mailDetail.subject ?: "",
            mailDetail.body ?: ""
        )

        context.startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SENDTO, Uri.parse(mailToLink)),
                context.getString(AppStrings.mailChooserTitle)
            )
        )
    }

    private fun openPlayStore(context: Context) {
        // FLAG_ACTIVITY_NEW_DOCUMENT lets the store screen open as its own entry in recents
        // instead of inside this task.
        val storeIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(playStoreContent)
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        }

        if (storeIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(storeIntent)
        } else {
            // The web URL is started without checking that anything can resolve it.
            context.startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(playStoreUrl)
                }
            )
        }
    }

    private fun openProfile(context: Context, actionData: Parcelable?): Completable {
        // The profile screen starts while handle is still running, before the returned Completable
        // is subscribed.
        startActivity(
            context,
            "com.garrorio.evromex.ACTION_START_PROFILE",
            actionData,
            Bundle.EMPTY
        )
        return Completable.complete()
    }

    private fun startIntent(context: Context, intent: Intent, requestCode: Int, options: Bundle) {
        // An intent no activity resolves is dropped silently.
        if (intent.resolveActivity(context.packageManager) == null) return

        if (context is MvpActivity) {
            // A request code of -1 asks for no result.
            context.startActivityForResult(intent, requestCode, options)
        } else {
            // Outside an activity (the application's context, as the process observers dispatch) a screen starts a task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent, options)
        }
    }

    /**
     * No flags are added and the request code is -1; the bundle travels as start options.
     */
    override fun startActivity(context: Context, actionId: String, actionData: Parcelable?, bundle: Bundle) {
        dispatchAction(
            context = context,
            actionId = actionId,
            actionData = actionData,
            requestCode = -1,
            intent = createActionIntent(context, actionId, actionData, null),
            options = bundle
        )
    }

    override fun handle(
        context: Context?,
        rxBroadcast: ActionDispatcher,
        actionId: String,
        actionData: Parcelable?,
        requestCode: Int?,
        flags: Int
    ): Completable {
        // Without a context, the action completes without doing anything.
        if (context == null) {
            return Completable.complete()
        }

        // While the force update screen is on top, only the Play Store action is handled.
        val topActivity = getTopActivity(context)

        // The top activity's class name is compared with the canonical name of the force update
        // screen.
        if (topActivity?.className == ForceUpdateActivity::class.java.canonicalName
            && actionId != "com.garrorio.evromex.ACTION_START_PLAY_STORE"
        ) {
            return Completable.complete()
        }

        return when (actionId) {
            "com.garrorio.evromex.ACTION_START_HOME" -> openHome(context, actionData as? HomeDetailInfo)
            "com.garrorio.evromex.ACTION_START_HOME_TAB" -> {
                val data = actionData as? HomeDetailInfo
                // An error is logged both for missing data and when no activity is current.
                if (data == null || openHomeTab(data) == null) {
                    Logger.AppLoggerInstance.error("actionData must be non-null and of type HomeDetailInfo")
                }
                // The home tab is applied at once, not on subscription.
                Completable.complete()
            }
            "com.garrorio.evromex.ACTION_START_PROFILE" -> openProfile(context, actionData)
            // From a screen other than the sign-in, SelectLocaleActionHandler opens the selection
            // with the sign-in below it.
            "com.garrorio.evromex.ACTION_SELECT_LOCALE" ->
                if (context is Activity && context !is LoginLegacyActivity && context !is LoginCodeGrantActivity) Completable.complete()
                else deferAction(context, actionId, actionData, flags, requestCode ?: 0)
            else -> deferAction(context, actionId, actionData, flags, requestCode ?: 0)
        }
    }
}
