/*
 * For databases older than schema version 36, creates the RecipeRecommendationDb class with a
 * String id, an optional title and a list of image strings.
 */
package data.migrations.recommendation

import com.evromex.android.foundation.data.recommender.RecipeRecommendationDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

internal class RecipeRecommendationMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        if (oldVersion < 36) {
            val recipeRecommendation = realm.schema.create(RecipeRecommendationDb::class.java.simpleName)
            // Marking id as PRIMARY_KEY and REQUIRED makes every stored recommendation carry a
            // unique, non-null id.
            recipeRecommendation.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            recipeRecommendation.addField("title", String::class.java)
            // images is a list of primitive Strings, not links to other Realm objects.
            recipeRecommendation.addRealmListField("images", String::class.java)
        }
    }

    private companion object
}
