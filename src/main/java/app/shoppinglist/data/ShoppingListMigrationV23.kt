/*
 * When upgrading from below version 23, adds an ownedTimestamp long field to both the stored
 * ingredient type and the additional-item type.
 */
package app.shoppinglist.data

import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class ShoppingListMigrationV23 : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 23) {
            val schema = realm.schema
            val ingredientDbClass = schema.get(ShoppingListIngredientDb::class.java.simpleName)
            // Long::class.java is the primitive long, which Realm adds as required, so
            // setRequired(false) follows to let existing rows hold a null timestamp.
            ingredientDbClass?.addField(ShoppingListIngredientDb::ownedTimestamp.name, Long::class.java)
            ingredientDbClass?.setRequired(ShoppingListIngredientDb::ownedTimestamp.name, false)
            // The same two steps apply to additional items, each skipped if the type is absent.
            val additionalItemDbClass = schema.get(ShoppingListAdditionalItemDb::class.java.simpleName)
            additionalItemDbClass?.addField(ShoppingListAdditionalItemDb::ownedTimestamp.name, Long::class.java)
            additionalItemDbClass?.setRequired(ShoppingListAdditionalItemDb::ownedTimestamp.name, false)
        }
    }
}
