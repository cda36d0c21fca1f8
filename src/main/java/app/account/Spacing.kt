package app.account

/** The first commit names this constant (RecipeDetailPresenter.CONTENT_TYPE) without giving it; nothing reads it. */
const val DEFAULT_SPACING = 0
