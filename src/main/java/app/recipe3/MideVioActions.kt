package app.recipe3

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * What can be done with one of the customer's created recipes besides the common recipe actions:
 * edit it, report it, delete it.
 */
interface MideVioActions {
    fun openEditor(recipeId: String)

    fun openReport(recipeId: String, reportRecipeLauncher: ActivityResultLauncher<Intent>)

    fun deleteRecipe(recipeId: String, onDeleted: () -> Unit)
}
