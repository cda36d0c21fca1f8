/*
 * Adds a carouselAssets list of strings to RecipeDetailsDb when migrating from any version below
 * 43. A store at 43 or above, or one without RecipeDetailsDb, is left as it is.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class RecipeDetailsCarouselAssetsMigration : RealmMigration {
    private companion object {
        private const val VERSION_43 = 43L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_43) {
            realm.schema.get(RecipeDetailsDb::class.java.simpleName)
                ?.addRealmListField(
                    "carouselAssets",
                    String::class.java,
                )
        }
    }
}
