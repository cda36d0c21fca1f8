/*
 * Loads MideVio privileges and maps them into a RecipePrivilegesViewModel, passing forceRefresh
 * through unchanged.
 */
package norrenex

import app.galtarex.domain.LoadMideVioPrivilegesUseCase
import app.galtarex.ui.RecipePrivilegesMapper
import app.recipe3.LoadMideVioPrivileges
import com.evromex.android.foundation.presentation.galtarex.RecipePrivilegesViewModel
import io.reactivex.rxjava3.core.Single

class RecipePrivilegesLoader(private val loadMideVioPrivilegesUseCase: LoadMideVioPrivilegesUseCase,
                             private val mapper: RecipePrivilegesMapper): LoadMideVioPrivileges {
    override fun execute(forceRefresh: Boolean): Single<RecipePrivilegesViewModel> {
        // toSingle() turns an empty completion into a NoSuchElementException error instead of a
        // value.
        return loadMideVioPrivilegesUseCase.execute(forceRefresh)
                .map(mapper::toViewModel)
                .toSingle()
    }


}
