/*
 * For stores older than version 8, adds additionalDevices to RecipeDetailsDb as a list of plain
 * strings rather than linked objects. If RecipeDetailsDb is absent, the safe call makes the step
 * do nothing.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class RecipeDetailsAdditionalDevicesMigration : RealmMigration {
    companion object {
        private const val VERSION_8 = 8L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_8) {
            realm.schema.get(RecipeDetailsDb::class.java.simpleName)
                ?.addRealmListField(
                    "additionalDevices",
                    String::class.java,
                )
        }
    }
}
