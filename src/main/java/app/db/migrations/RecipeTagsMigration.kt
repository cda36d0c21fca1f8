/*
 * For stores older than version 4, creates a RecipeTagDb class, links a list of tags from
 * RecipeDetailsDb, and adds a language string to RecipeDetailsDb.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.recipe.data.datasource.RecipeTagDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class RecipeTagsMigration : RealmMigration {
    companion object {
        private const val VERSION_4 = 4L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_4) {
            with(realm.schema) {
                val recipeDetailsSchema = get(RecipeDetailsDb::class.java.simpleName)

                // Both id and name are required, so every tag row must carry non-null values for
                // them.
                val tagsSchema = create(RecipeTagDb::class.java.simpleName)
                tagsSchema.addField(
                    "id",
                    String::class.java,
                    FieldAttribute.REQUIRED,
                )
                tagsSchema.addField(
                    "name",
                    String::class.java,
                    FieldAttribute.REQUIRED,
                )

                // The two RecipeDetailsDb changes use safe calls. When that class is absent,
                // RecipeTagDb is still created but stays unlinked, and no language column is
                // added.
                recipeDetailsSchema?.addRealmListField(
                    "tags",
                    tagsSchema,
                )
                recipeDetailsSchema?.addField(
                    "language",
                    String::class.java,
                )
            }
        }
    }
}
