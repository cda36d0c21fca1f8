/*
 * For databases below version 28, adds a boolean field for the ingredient's optional property, and
 * does nothing if the ingredient type is absent.
 */
package app.shoppinglist.data

import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class ShoppingListMigrationV28: RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if(oldVersion >= 28L) return
        realm.schema.get(ShoppingListIngredientDb::class.java.simpleName)
            ?.addField(ShoppingListIngredientDb::optional.name, Boolean::class.java)
    }

}
