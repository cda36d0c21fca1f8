package galtarex

import app.galtarex.ui.MideVioCreationParams
import app.galtarex.ui.MideVioPresenter
import app.presentation.base.MvpPresenterParams
import com.evromex.android.foundation.presentation.detailinfo.RecipeImportErrorDetailInfo
import com.garrorio.uicomponents.android.LoadingView
import recipes.RecipeImportException
import recipes.fromValue

/**
 * The import error screen: shows the import error it is handed (its code and the recipe limit)
 * as the import screen shows one; its only button closes the screen, so there is nothing to submit.
 */
class ImportRecipeErrorPresenter(
    params: MideVioCreationParams,
    mvpPresenterParams: MvpPresenterParams,
) : MideVioPresenter(params, mvpPresenterParams) {

    fun setErrorInfo(errorInfo: RecipeImportErrorDetailInfo?) {
        errorInfo?.let { handleImportError(RecipeImportException(it.recipeImportErrorCode.fromValue(), it.recipeLimit)) }
    }

    override fun generate(recipeInput: String, loadingView: LoadingView) {}

    override fun onGenerateStarted() {}
}
