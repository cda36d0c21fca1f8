/*
 * Base presenter for recipe creation screens. It holds the typed name as Compose state and the
 * current MideVioCreationViewModel, and enables or disables the view's confirm button. It opens
 * the tutorial course in a web view and turns import failures into error view models.
 * mapImportError re-raises a RecipeImportException carrying the privileges' recipe limit.
 * handleImportError shows an error view model for such exceptions and stores it as recipe, so
 * later confirm checks and name validation use it. Subclasses supply generate and
 * onGenerateStarted.
 */
package app.galtarex.ui

import app.di4.DetailId
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import recipes.RecipeImportException
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.LoadingView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

abstract class MideVioPresenter(
    private val params: MideVioCreationParams,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, params.view) {

    /**
     * Private mutable state; the public State below is the same object, seen read-only.
     */
    private val recipeName: MutableState<String> = mutableStateOf("")
    val recipeNameFlow: State<String> = recipeName

    /**
     * This is null until setRecipe or handleImportError assigns it.
     */
    var recipe: MideVioCreationViewModel? = null
        private set

    fun setRecipe(viewModel: MideVioCreationViewModel) {
        recipe = viewModel
    }

    abstract fun generate(recipeInput: String, loadingView: LoadingView)
    abstract fun onGenerateStarted()

    /**
     * With recipe null and an empty name the button is disabled. With a Hidden operation it is
     * enabled even when the name is blank.
     */
    override fun onStart() {
        super.onStart()
        params.view.setConfirmEnabled(
            recipe?.operation == RecipeOperation.Hidden || recipeName.value.isNotBlank()
        )
    }

    /**
     * Hides any loading indicator left on after the presenter's subscriptions are disposed.
     */
    override fun dispose() {
        super.dispose()
        params.view.showLoading(false)
    }

    fun navigate(actionId: String) = navigateTo(actionId)

    protected fun openRecipeEdit(recipeId: String) {
        performAction(
            actionId = "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT",
            detailId = DetailId(recipeId),
        )
    }

    /**
     * Only the error path of openTutorialCourse calls this, to hide the loading indicator it
     * turned on.
     */
    private fun showLoadUrlError(throwable: Throwable) {
        params.view.showLoading(false)
        Timber.e(throwable, "load foundation url failed")
    }

    private fun openWebView(url: String) {
        performActionWithLink(
            actionId = "com.garrorio.evromex.ACTION_START_WEB_VIEW",
            linkIdentifier = url,
        )
    }

    /**
     * Loading is shown before the request, and the subscription is kept in disposables.
     */
    fun openTutorialCourse() {
        params.view.showLoading(true)
        params.loadTutorialCourseUrlUseCase.execute().singleIoToMain().subscribeBy(
            { showLoadUrlError(it) },
        ) { openWebView(it) }
            .let { disposables.add(it) }
    }

    fun handleImportError(throwable: Throwable) {
        when (throwable) {
            is RecipeImportException -> {
                // A code of 5 gives the arguments ["5"], and a null code passes null, which the
                // mapper turns into an empty list.
                with(params.recipeImportErrorMapper) {
                    toImportError(
                        recipeImportError = throwable.recipeImportError,
                        arguments = throwable.code?.toString()?.let { listOf(it) }
                    )
                }.also { error ->
                    params.view.showViewModel(error)
                    // The error model replaces recipe, and its Unset operation means onStart
                    // enables confirm only for a non-blank name.
                    recipe = error
                }
            }
            else -> {
                // Other failures show a generic message and leave recipe unchanged.
                params.view.showError(RecipeResources.import_error_generic)
            }
        }
    }

    // Import errors are re-emitted with the recipe limit from the customer's privileges.
    fun <T : Any> mapImportError(throwable: Throwable): Single<T> = when (throwable) {
        is RecipeImportException -> params.loadMideVioPrivilegesUseCase
            .execute(false)
            .toSingle()
            .flatMap<T> { privileges ->
                Single.error<T>(
                    RecipeImportException(
                        throwable.recipeImportError,
                        privileges.recipeLimit,
                    )
                )
            }
        else -> Single.error<T>(throwable)
    }

    fun onNameChanged(newName: String) {
        recipeName.value = newName

        // Validation runs only when the current model has text validation. The result becomes
        // errorState on a shown copy, and recipe itself is not updated.
        recipe?.takeIf { it.hasTextValidation }
            ?.run {
                textValidator(newName).let {
                    params.view.showViewModel(copy(errorState = it))
                }
            }

        // Here only the name decides: a blank name disables confirm whatever the operation is.
        params.view.setConfirmEnabled(newName.isNotBlank())
    }
}
