/*
 * An Initializer that keeps a RecipeDataProvider but declares no members of its own.
 */
package app.account2

import app.data.config.Initializer
import app.recipe.repository.RecipeDataProvider

class LocalizationConfigInitializer(
    private val localizationConfigRepository: RecipeDataProvider,
) : Initializer
