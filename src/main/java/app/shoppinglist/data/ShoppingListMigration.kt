package app.shoppinglist.data

import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class ShoppingListMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Skipped for stores already at version 22 or later. Adds the ingredient and unit
        // references, the two ingredient fields that no other step adds.
        if (oldVersion < 22) {
            val ingredientDbClass = realm.schema.get(ShoppingListIngredientDb::class.java.simpleName)
            ingredientDbClass?.addField(ShoppingListIngredientDb::ingredientRef.name, String::class.java, FieldAttribute.REQUIRED)
            ingredientDbClass?.addField(ShoppingListIngredientDb::unitRef.name, String::class.java, FieldAttribute.REQUIRED)
        }
    }
}
