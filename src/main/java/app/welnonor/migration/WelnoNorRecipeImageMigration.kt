/*
 * Adds a nullable recipeImageUrl string column to WelnoNorDb for databases older than version 37,
 * skipping it when the class is absent.
 */
package app.welnonor.migration

import com.evromex.android.foundation.data.notificationcenter.talrinix.model.WelnoNorDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class WelnoNorRecipeImageMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // A version-36 file gains the column; at 37 or later nothing changes.
        if (oldVersion < 37) {
            realm
                .schema
                .get(WelnoNorDb::class.java.simpleName)
                ?.addField("recipeImageUrl", String::class.java)
        }
    }
}
