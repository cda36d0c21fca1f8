/*
 * Base for a home-screen widget that updates a fixed set of widget ids, with the subclass
 * supplying the layout. loadLatestRecipe forwards refresh requests to a presenter injected with
 * this object as its view, and the presenter calls the LatestRecipeView methods back to draw the
 * login prompt or an unavailable message. A CompletableSubject is the destroy signal:
 * showNoRecipes and navigateToLogin complete it, and callers observe it through getDestroySubject.
 */
package app.widget3

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.action.LayoutIds
import app.action.StringResources
import app.action.ViewIds
import app.launch.createSplashPendingIntent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.CompletableSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

abstract class BaseRecipeWidget(
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val widgetIds: IntArray
) : LatestRecipeView, KoinComponent {

    abstract fun getLayoutId(): Int

    /**
     * Resolved lazily on first use, with this widget passed as the presenter's parameter.
     */
    private val presenterInff by inject<LatestRecipeWidgetPresenter> { parametersOf(this) }

    private val destroySubject: CompletableSubject = CompletableSubject.create()

    override fun showNoRecipes() {
        // Completes the signal only on the first call; later calls leave it unchanged.
        if (!destroySubject.hasComplete()) {
            destroySubject.onComplete()
        }
    }

    fun loadLatestRecipe(amountOfRecipesPerWidget: Int, showLoadingState: Boolean = false) {
        presenterInff.refreshWidgets(widgetIds, amountOfRecipesPerWidget, showLoadingState)
    }

    fun getDestroySubject(): Completable = destroySubject

    /**
     * Shows the widget's own layout, its loading state, in every held widget.
     */
    fun createUpdate(): Completable = Completable.fromAction {
        widgetIds.forEach { appWidgetManager.updateAppWidget(it, RemoteViews(context.packageName, getLayoutId())) }
    }

    override fun navigateToLogin() {
        val pendingIntent = createSplashPendingIntent(context)

        // Each widget id gets the login layout, where both the root and the button open the same
        // splash intent.
        widgetIds.forEach { widgetId ->
            RemoteViews(context.packageName, LayoutIds.widgetLogin).run {
                setOnClickPendingIntent(ViewIds.loginRoot, pendingIntent)
                setOnClickPendingIntent(ViewIds.loginButton, pendingIntent)
                setTextViewText(ViewIds.loginTitle, context.getString(StringResources.loginTitleText))
                setTextViewText(ViewIds.loginMessage, context.getString(StringResources.loginMessageText))
                setTextViewText(ViewIds.loginButton, context.getString(StringResources.loginButtonText))
                appWidgetManager.updateAppWidget(widgetId, this)
            }
        }

        showNoRecipes()
    }

    override fun hideWidget(appWidgetId: Int) {
        // Only the given id is updated, reusing the subclass layout with a click to the splash
        // screen and the unavailable text.
        val layout = getLayoutId()
        val remoteViews = RemoteViews(context.packageName, layout).apply {
            setOnClickPendingIntent(ViewIds.widgetRoot, createSplashPendingIntent(context))
            setTextViewText(ViewIds.widgetMessage, context.getString(StringResources.widgetUnavailableText))
        }
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }

    open fun onVisibilityChanged(toVisibility: Boolean) {
    }
}
