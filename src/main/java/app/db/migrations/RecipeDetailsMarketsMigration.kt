/*
 * For stores older than version 9, adds two string-list fields to RecipeDetailsDb: markets and
 * targetCountries.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class RecipeDetailsMarketsMigration : RealmMigration {
    companion object {
        private const val VERSION_9 = 9L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_9) {
            // Both fields are added inside one apply on the looked-up schema. A missing
            // RecipeDetailsDb therefore skips both together, and neither can be added alone.
            realm.schema.get(RecipeDetailsDb::class.java.simpleName)?.apply {
                addRealmListField(
                    "markets",
                    String::class.java,
                )
                addRealmListField(
                    "targetCountries",
                    String::class.java,
                )
            }
        }
    }
}
