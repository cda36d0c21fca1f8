/*
 * Adds a CategoryDb class and links it into RecipeDetailsDb for stores whose schema is older than
 * version 5. The migration works on the untyped DynamicRealm schema and looks classes up by the
 * simple name of their model class, so renaming a model class changes the name used here.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.CategoryDb
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class CategoriesMigration : RealmMigration {
    companion object {
        private const val VERSION_5 = 5L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        // A store at version 4 runs this block because 4 < 5, while a store at 5 or later skips it
        // and is left unchanged.
        if (oldVersion < VERSION_5) {
            with(realm.schema) {
                val recipeDetailsSchema = get(RecipeDetailsDb::class.java.simpleName)

                // CategoryDb is created even when RecipeDetailsDb is absent from the schema. In
                // that case the two safe calls below do nothing, so the new class exists but
                // nothing links to it and no locale column is added.
                val categorySchema = create(CategoryDb::class.java.simpleName)
                categorySchema.addField(
                    "id",
                    String::class.java,
                    FieldAttribute.REQUIRED,
                )
                categorySchema.addField(
                    "title",
                    String::class.java,
                )
                categorySchema.addField(
                    "subtitle",
                    String::class.java,
                )
                categorySchema.addField(
                    "colorCode",
                    String::class.java,
                )
                categorySchema.addField(
                    "defaultTitle",
                    String::class.java,
                )
                categorySchema.addField(
                    "defaultSubTitle",
                    String::class.java,
                )

                recipeDetailsSchema?.addRealmListField(
                    "categories",
                    categorySchema,
                )
                recipeDetailsSchema?.addField(
                    "locale",
                    String::class.java,
                )
            }
        }
    }
}
