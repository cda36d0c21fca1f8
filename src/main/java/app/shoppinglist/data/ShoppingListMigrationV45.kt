/*
 * When upgrading from below version 45, adds an icon string field to both the stored ingredient
 * type and the additional-item type; each helper skips a type that the schema lacks.
 */
package app.shoppinglist.data

import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.realm.RealmSchema

class ShoppingListMigrationV45 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 45) {
            val schema = realm.schema
            addIconToIngredients(schema)
            addIconToAdditionalItems(schema)
        }
    }

    /**
     * A String field added without REQUIRED is nullable in Realm, so existing rows get a null icon
     * rather than needing a default value.
     */
    private fun addIconToAdditionalItems(schema: RealmSchema) {
        schema.get(ShoppingListAdditionalItemDb::class.java.simpleName)
            ?.addField(ShoppingListAdditionalItemDb::icon.name, String::class.java)
    }

    private fun addIconToIngredients(schema: RealmSchema) {
        schema.get(ShoppingListIngredientDb::class.java.simpleName)
            ?.addField(ShoppingListIngredientDb::icon.name, String::class.java)
    }
}
