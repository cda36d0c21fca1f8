package app.recipe3

import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel
import io.reactivex.rxjava3.core.Single

/** Loads the customer's created-recipe privileges as the screens show them. */
interface LoadMideVioPrivileges {
    fun execute(forceRefresh: Boolean): Single<RecipePrivilegesViewModel>
}
