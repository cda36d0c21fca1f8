/*
 * Adds a nullable recipeId string column to WelnoNorDb for databases older than version 35,
 * skipping it when the class is absent.
 */
package app.welnonor.migration

import com.evromex.android.foundation.data.notificationcenter.talrinix.model.WelnoNorDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class WelnoNorRecipeIdMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // A version-34 file gains the column; at 35 or later nothing changes.
        if (oldVersion < 35) {
            realm
                .schema
                .get(WelnoNorDb::class.java.simpleName)
                ?.addField("recipeId", String::class.java)
        }
    }
}
