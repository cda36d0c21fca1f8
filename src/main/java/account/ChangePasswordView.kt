package account

import app.account.RecipeDetailView

/** The change-password screen, which hosts the reset-password content. */
interface ChangePasswordView : RecipeDetailView
