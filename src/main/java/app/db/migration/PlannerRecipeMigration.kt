/*
 * Realm migration: upgrading from a schema version below 15 adds a String field, recipeSource, to
 * the planner recipe table.
 */
package app.db.migration

import com.evromex.android.planner.data.datasource.PlannerRecipeDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class PlannerRecipeMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 15) {
            // The table is found by the class's simple name, and the safe call skips the step if
            // that table is absent.
            realm.schema[PlannerRecipeDb::class.java.simpleName]
                ?.addField("recipeSource", String::class.java)
        }
    }
}
