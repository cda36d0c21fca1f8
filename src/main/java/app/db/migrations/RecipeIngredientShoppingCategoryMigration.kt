/*
 * Below version 19, adds a shoppingCategoryRef string column to RecipeIngredientDb.
 * FieldAttribute.REQUIRED makes the column non-nullable. If RecipeIngredientDb is absent, the safe
 * call skips the whole step.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.RecipeIngredientDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class RecipeIngredientShoppingCategoryMigration : RealmMigration {
    companion object {
        private const val VERSION_19 = 19L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_19) {
            realm.schema.get(RecipeIngredientDb::class.java.simpleName)?.apply {
                addField(
                    "shoppingCategoryRef",
                    String::class.java,
                    FieldAttribute.REQUIRED,
                )
            }
        }
    }
}
