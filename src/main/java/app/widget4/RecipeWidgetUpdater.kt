/*
 * Fills home-screen app widgets with a single recipe. refreshWidgets hands the requested amount to
 * loadLatestRecipe from BaseRecipeWidget, and showRecipes overrides the base hook that receives
 * the loaded view models. For every widget id, showRecipes builds fresh RemoteViews with the
 * header, the recipe title and a click intent, starts an asynchronous Glide image load and pushes
 * the views through AppWidgetManager.
 */
package app.widget4

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.action.createPendingIntent
import app.action.LayoutIds
import app.action.StringResources
import app.action.ViewIds
import app.widget3.BaseRecipeWidget
import app.widget3.LatestRecipeWidgetViewModel
import app.widget3.buildWidgetKey
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import org.koin.core.component.KoinComponent

class RecipeWidgetUpdater(
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val widgetIds: IntArray,
) : BaseRecipeWidget(context, appWidgetManager, widgetIds), KoinComponent {

    override fun getLayoutId(): Int = LayoutIds.widgetLayout

    fun refreshWidgets(amountToShow: Int) = loadLatestRecipe(amountToShow)

    override fun showRecipes(latestRecipeWidgetViewModels: List<LatestRecipeWidgetViewModel>, isWidgetAdded: Boolean) {
        // Throws NoSuchElementException if the outer list or its first recipeViewModels list is
        // empty. Only this first recipe is ever shown.
        val recipe = latestRecipeWidgetViewModels.first().recipeViewModels.first()
        val widgetKey = buildWidgetKey(context, recipe.id, recipe.title)
        // One PendingIntent with request code 0 is built once and reused by every widget id in the
        // loop below.
        val intent = createPendingIntent(context, 0, recipe.id, widgetKey)
        widgetIds.forEach { widgetId ->
            val views = RemoteViews(context.packageName, LayoutIds.recipeWidgetContent)
            views.setTextViewText(ViewIds.widgetHeader, context.getString(StringResources.widgetHeaderText))
            views.setTextViewText(ViewIds.recipeTitle, recipe.title)
            views.setOnClickPendingIntent(ViewIds.widgetContainer, intent)

            // Each target is bound to a single widget id. Glide loads the bitmap asynchronously,
            // and the target then sets it on these RemoteViews and updates that widget again, so
            // the text appears first and the image follows.
            val nextrecipeTarget = AppWidgetTarget(context, ViewIds.recipeImage, views, *intArrayOf(widgetId))
            Glide.with(context)
                .asBitmap()
                .load(recipe.imageUrl)
                .into(nextrecipeTarget)
            appWidgetManager.updateAppWidget(widgetId, views)
            onVisibilityChanged(isWidgetAdded)
        }
        showNoRecipes()
    }
}
