/*
 * Bundles the view, recipe-action delegate and bookmark check that ReactNativePresenter takes in
 * its constructor.
 */
package app.reactnative

import app.di4.RecipeActionListener

data class ReactNativePresenterParams(
        val view: ReactNativeContract.View,
        val onRecipeActionImpl: RecipeActionListener,
        val bookmarkCheckUseCase: app.data.config.BookmarkCheckUseCase
)
