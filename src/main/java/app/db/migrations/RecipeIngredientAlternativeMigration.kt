/*
 * For stores older than version 10, adds to RecipeIngredientDb a link field whose target is
 * RecipeIngredientDb itself.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.RecipeIngredientDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class RecipeIngredientAlternativeMigration : RealmMigration {
    companion object {
        private const val VERSION_10 = 10L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_10) {
            realm.schema.get(RecipeIngredientDb::class.java.simpleName)?.apply {
                // Inside apply, this is the RecipeIngredientDb schema, so each ingredient can
                // point at one other ingredient as its alternative.
                addRealmObjectField("recipeAlternativeIngredient", this)
            }
        }
    }
}
