package app.galtarex.ui

import app.di4.DetailId
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import recipes.RecipeImportException
import app.ui.extensions.singleIoToMain
import com.garrorio.uicomponents.android.LoadingView

/**
 * Base presenter for creating a customer recipe; subclasses decide what confirming and closing do.
 */
abstract class MideVioPresenter(
    private val params: MideVioCreationParams,
    mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, params.view) {

    /**
     * The name starts empty, so confirm stays disabled until a non-blank name arrives, unless the
     * operation is Hidden.
     */
    private val recipeName: t0.r0_2<String> = t0.p1_2.i("", null, 2, null)
    val recipeNameFlow: t0.A1_2<String> = recipeName

    var recipe: MideVioCreationViewModel? = null

    abstract fun onConfirm(value: String, loadingView: LoadingView)
    abstract fun onClose()

    override fun onStart() {
        super.onStart()
        // A Hidden operation needs no name, so confirm is enabled whatever the text is.
        params.view.setConfirmEnabled(
            recipe?.operation == RecipeOperation.Hidden || recipeName.value.isNotBlank()
        )
    }

    override fun dispose() {
        super.onStart()
        params.view.showLoading(false)
    }

    protected fun openRecipeEdit(recipeId: String) {
        performAction(
            action = "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT",
            id = DetailId(recipeId),
        )
    }

    private fun showLoadUrlError(throwable: Throwable) {
        params.view.showLoading(false)
        Bi.a_2.a.d(throwable, "load foundation url failed")
    }

    private fun openWebView(url: String) {
        performUrlAction(
            action = "com.garrorio.evromex.ACTION_START_WEB_VIEW",
            id = url,
        )
    }

    fun openTutorialCourse() {
        // Only showLoadUrlError turns the loading indicator off again.
        params.view.showLoading(true)
        Xg.e_2.h(
            params.loadTutorialCourseUrlUseCase.execute().singleIoToMain(),
            { showLoadUrlError(it) },
        ) { openWebView(it) }
            .let { disposables.b(it) }
    }

    fun handleImportError(throwable: Throwable) {
        when (throwable) {
            is RecipeImportException -> {
                // The error code, when present, becomes the single subheadline format argument.
                // Storing the result in recipe makes onStart and onNameChanged act on this error
                // model.
                with(params.recipeImportErrorMapper) {
                    toImportError(
                        recipeImportError = throwable.error,
                        arguments = throwable.code?.toString()?.let { listOf(it) }
                    )
                }.also { error ->
                    params.view.showViewModel(error)
                    recipe = error
                }
            }
            else -> {
                params.view.showError(RecipeResources.import_error_generic)
            }
        }
    }

    // Import errors are re-emitted with the recipe limit from the customer's privileges.
    fun mapImportError(throwable: Throwable): Fg.w_2<*> = when (throwable) {
        is RecipeImportException -> params.loadMideVioPrivilegesUseCase
            .execute(false)
            .r { privileges ->
                Fg.w_2.p<Any>(
                    RecipeImportException(
                        throwable.error,
                        privileges.recipeLimit,
                    )
                )
            }
        else -> Fg.w_2.p<Any>(throwable)
    }

    fun onNameChanged(newName: String) {
        recipeName.setValue(newName)

        // Validation runs only when the current model enables it. The shown copy takes its
        // errorState from the textValidator result.
        recipe?.takeIf { it.isTextValidationEnabled }
            ?.run {
                textValidator(newName).let {
                    params.view.showViewModel(copy(errorState = it))
                }
            }

        // Unlike onStart, this ignores a Hidden operation, so a blank name always disables confirm
        // here.
        params.view.setConfirmEnabled(newName.isNotBlank())
    }
}
