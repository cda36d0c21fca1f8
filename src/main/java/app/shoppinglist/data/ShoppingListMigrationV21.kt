/*
 * For databases older than version 21, adds a required id string to the stored recipe type; if
 * that type is not in the schema, nothing changes.
 */
package app.shoppinglist.data

import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class ShoppingListMigrationV21 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 21) {
            val schema = realm.schema
            val recipeDbClass = schema.get(ShoppingListRecipeDb::class.java.simpleName)
            recipeDbClass?.addField(ShoppingListRecipeDb::id.name, String::class.java, FieldAttribute.REQUIRED)
        }
    }
}
