/*
 * For stores older than version 7, defines an InCollectionsDb class and gives each RecipeDetailsDb
 * a list of them under inCollections. Only id is marked required, so the other string fields stay
 * nullable.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.InCollectionsDb
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class InCollectionsMigration : RealmMigration {
    companion object {
        private const val VERSION_7 = 7L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        // A store at version 6 migrates here, while a store at 7 or later does not.
        if (oldVersion < VERSION_7) {
            with(realm.schema) {
                val recipeDetailsSchema = get(RecipeDetailsDb::class.java.simpleName)

                val inCollectionsSchema = create(InCollectionsDb::class.java.simpleName)
                inCollectionsSchema.addField(
                    "id",
                    String::class.java,
                    FieldAttribute.REQUIRED,
                )
                inCollectionsSchema.addField(
                    "title",
                    String::class.java,
                )
                inCollectionsSchema.addField(
                    "market",
                    String::class.java,
                )
                // javaObjectType selects java.lang.Integer, so recipesCount is a nullable integer
                // column rather than a primitive one.
                inCollectionsSchema.addField(
                    "recipesCount",
                    Int::class.javaObjectType,
                )
                inCollectionsSchema.addField(
                    "imageUrl",
                    String::class.java,
                )

                // If RecipeDetailsDb is absent, the safe call skips the link and InCollectionsDb
                // is left created but unreferenced.
                recipeDetailsSchema?.addRealmListField(
                    "inCollections",
                    inCollectionsSchema,
                )
            }
        }
    }
}
