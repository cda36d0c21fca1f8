/*
 * For databases older than schema version 38, adds an optional String totalTime field to the
 * recipe class and to the MelleLia class.
 */
package data.migrations.mellelia

import com.evromex.android.myrecipes.data.models.MelleLiaDb
import com.evromex.android.myrecipes.data.models.RecipeDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class RecipeTotalTimeMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 38) {
            val schema = realm.schema
            // The ?. call leaves the schema unchanged when a class is absent, instead of failing
            // the migration.
            val recipeRealmObjectSchema = schema[RecipeDb::class.java.simpleName]
            recipeRealmObjectSchema?.addField("totalTime", String::class.java)

            val melleLiaSchema = schema[MelleLiaDb::class.java.simpleName]
            melleLiaSchema?.addField("totalTime", String::class.java)
        }
    }

    private companion object
}
