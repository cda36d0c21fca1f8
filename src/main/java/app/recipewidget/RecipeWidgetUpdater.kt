/*
 * Fills home-screen widget layouts with the latest recipes, touching only the widget ids this
 * updater was created with. updateRecipes delegates loading to the base class, and showRecipes,
 * the overridden hook, receives one view model per widget. For each matching widget it builds a
 * new RemoteViews, fills each recipe slot with a click intent, a title and an asynchronously
 * loaded image, then hands the views to AppWidgetManager. After all widgets are handled it calls
 * showNoRecipes.
 */
package app.recipewidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.action.createPendingIntent
import app.action.LayoutIds
import app.action.OnboardingDimens
import app.action.StringResources
import app.action.ViewIds
import app.widget3.BaseRecipeWidget
import app.widget3.LatestRecipeWidgetViewModel
import app.widget3.buildWidgetKey
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.AppWidgetTarget

class RecipeWidgetUpdater(
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val widgetIds: IntArray,
) : BaseRecipeWidget(context, appWidgetManager, widgetIds) {

    companion object {
        // Click target, title and image view ids of each recipe slot
        private val ITEM_VIEW_IDS = listOf(
            Triple(ViewIds.recipeItem1, ViewIds.recipeTitle1, ViewIds.recipeImage1),
            Triple(ViewIds.recipeItem2, ViewIds.recipeTitle2, ViewIds.recipeImage2),
            Triple(ViewIds.recipeItem3, ViewIds.recipeTitle3, ViewIds.recipeImage3),
            Triple(ViewIds.recipeItem4, ViewIds.recipeTitle4, ViewIds.recipeImage4),
        )
    }

    override fun getLayoutId(): Int = LayoutIds.latestRecipesWidget

    /**
     * A manual resize asks for exactly amountToShow recipes and stores it as the widget's amount.
     */
    fun updateRecipes(amountToShow: Int, isManualResize: Boolean) = loadLatestRecipe(amountToShow, isManualResize)

    override fun showRecipes(
        latestRecipeWidgetViewModels: List<LatestRecipeWidgetViewModel>,
        isVisible: Boolean,
    ) {
        for (viewModel in latestRecipeWidgetViewModels) {
            // View models for other widgets are skipped, so one updater never rewrites widgets
            // outside its own id set.
            if (!widgetIds.contains(viewModel.widgetId)) {
                continue
            }

            val packageName = context.packageName
            // Exactly two recipes select the two-item layout; any other amount, such as 1, 3 or 4,
            // uses the default layout.
            val layoutId = if (viewModel.amountOfRecipes == 2) {
                LayoutIds.latestRecipesWidgetTwoItems
            } else {
                LayoutIds.latestRecipesWidgetDefault
            }

            // A fresh RemoteViews is built on every pass, and updateAppWidget replaces the whole
            // view, so nothing from an earlier pass carries over.
            val appWidgetView = RemoteViews(packageName, layoutId)
            appWidgetView.setTextViewText(ViewIds.widgetTitle, context.getString(StringResources.latestRecipesWidgetTitle))

            viewModel.recipeViewModels.forEachIndexed { index, recipeViewModel ->
                val (containerViewId, textViewId, imageViewId) = ITEM_VIEW_IDS[index]

                // Request codes are offset by slot so each slot of a widget gets its own
                // PendingIntent; for widget id 10 the four slots use 10, 11, 12 and 13.
                val pendingIntent = createPendingIntent(
                    context = context,
                    requestCode = viewModel.widgetId + index,
                    action = recipeViewModel.id,
                    deeplink = buildWidgetKey(
                        context = context,
                        recipeId = recipeViewModel.id,
                        recipeTitle = recipeViewModel.title,
                        indexOfRecipe = index,
                    ),
                )

                appWidgetView.setOnClickPendingIntent(containerViewId, pendingIntent)
                appWidgetView.setTextViewText(textViewId, recipeViewModel.title)

                // The target writes the bitmap into this slot's image view and pushes an update
                // for this widget id only, so an image that finishes loading after updateAppWidget
                // still reaches the widget.
                val target = AppWidgetTarget(
                    context,
                    imageViewId,
                    appWidgetView,
                    *intArrayOf(viewModel.widgetId),
                )

                val radius = context.resources.getDimensionPixelSize(OnboardingDimens.widgetImageCornerRadius)
                val size = context.resources.getDimensionPixelSize(OnboardingDimens.widgetImageSize)

                // The image is sized to a size by size square, then CenterCrop runs before
                // RoundedCorners so the corners are rounded on the cropped square.
                Glide.with(context)
                    .asBitmap()
                    .load(recipeViewModel.imageUrl)
                    .apply(
                        RequestOptions()
                            .override(size, size)
                            .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
                    )
                    .into(target)
            }

            // Text and click intents are pushed here; images arrive later through their own
            // targets.
            appWidgetManager.updateAppWidget(viewModel.widgetId, appWidgetView)
            onVisibilityChanged(isVisible)
        }

        // Called once after the loop, whether or not any widget matched.
        showNoRecipes()
    }
}
