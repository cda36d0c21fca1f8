/*
 * Converts a stored widget state value into the widget state type by copying the widget id, the
 * recipe flag and the recipe count unchanged.
 */
package app.widget.latestrecipe

import app.data.Mapper
import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue
import widget.state.LatestRecipeWidgetState

class LatestRecipeWidgetStateMapper : Mapper<LatestRecipeWidgetStateValue, LatestRecipeWidgetState> {
    override fun map(dataModel: LatestRecipeWidgetStateValue): LatestRecipeWidgetState {
        return LatestRecipeWidgetState(
            widgetId = dataModel.widgetId,
            hasRecipes = dataModel.hasRecipes,
            amountOfRecipes = dataModel.amountOfRecipes,
        )
    }
}
