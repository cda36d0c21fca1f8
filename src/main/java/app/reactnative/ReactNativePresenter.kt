package app.reactnative

import app.di4.RecipeActionListener
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams

/** Forwards all recipe actions to the implementation held by [params]. */
open class ReactNativePresenter(
        private val params: ReactNativePresenterParams,
        private val mvpPresenterParams: MvpPresenterParams
) : BasePresenter(mvpPresenterParams, params.view), RecipeActionListener by params.onRecipeActionImpl
