/*
 * When upgrading from below version 20, adds two required recipe-id strings and a required
 * isSyncedAdd flag to the stored ingredient type.
 */
package app.shoppinglist.data

import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class ShoppingListMigrationV20 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 20) {
            val schema = realm.schema
            // get returns null when the ingredient type is missing; each addField call is then
            // skipped through the safe call instead of failing the migration.
            val ingredientDbClass = schema.get(ShoppingListIngredientDb::class.java.simpleName)
            ingredientDbClass?.addField(
                ShoppingListIngredientDb::localRecipeId.name,
                String::class.java,
                FieldAttribute.REQUIRED
            )
            ingredientDbClass?.addField(
                ShoppingListIngredientDb::recipeId.name,
                String::class.java,
                FieldAttribute.REQUIRED
            )
            ingredientDbClass?.addField(
                ShoppingListIngredientDb::isSyncedAdd.name,
                Boolean::class.java,
                FieldAttribute.REQUIRED
            )
        }
    }
}
