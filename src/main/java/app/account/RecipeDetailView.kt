package app.account

import app.presentation.base.MvpView

/** The view of RecipeDetailPresenter: a screen that only hosts its content (the change-password screen). */
interface RecipeDetailView : MvpView
