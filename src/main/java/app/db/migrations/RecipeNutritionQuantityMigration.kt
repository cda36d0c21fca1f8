/*
 * Makes the existing quantity field of RecipeNutritionDb accept null for stores older than version
 * 11. Only nullability changes; the field's type stays the same.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.RecipeNutritionDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class RecipeNutritionQuantityMigration : RealmMigration {
    companion object {
        private const val VERSION_11 = 11L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_11) {
            realm.schema.get(RecipeNutritionDb::class.java.simpleName)?.apply {
                setNullable("quantity", true)
            }
        }
    }
}
