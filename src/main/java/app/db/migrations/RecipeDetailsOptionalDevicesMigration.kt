/*
 * Below version 26, gives RecipeDetailsDb an optionalDevices field that holds a list of strings,
 * next to the additionalDevices list added at version 8. Nothing happens when RecipeDetailsDb is
 * absent.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class RecipeDetailsOptionalDevicesMigration : RealmMigration {
    private companion object {
        private const val VERSION_26 = 26L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_26) {
            realm.schema.get(RecipeDetailsDb::class.java.simpleName)
                ?.addRealmListField(
                    "optionalDevices",
                    String::class.java,
                )
        }
    }
}
