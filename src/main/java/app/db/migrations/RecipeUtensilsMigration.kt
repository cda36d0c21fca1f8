/*
 * Below version 3, the lowest threshold among these migrations, creates RecipeUtensilsDb with two
 * nullable string fields and attaches a recipeUtensils list of it to RecipeDetailsDb.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.recipe.data.datasource.RecipeUtensilsDb
import io.realm.DynamicRealm
import io.realm.RealmMigration

class RecipeUtensilsMigration : RealmMigration {
    companion object {
        private const val VERSION_3 = 3L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_3) {
            with(realm.schema) {
                val recipeDetailsSchema = get(RecipeDetailsDb::class.java.simpleName)

                // Neither field is marked required and no primary key is set, so two utensil rows
                // may hold identical values.
                val recipeUtensilsSchema = create(RecipeUtensilsDb::class.java.simpleName)
                recipeUtensilsSchema.addField(
                    "utensilRef",
                    String::class.java,
                )
                recipeUtensilsSchema.addField(
                    "utensilNotation",
                    String::class.java,
                )

                // If RecipeDetailsDb does not exist, the list is not added, but RecipeUtensilsDb
                // remains in the schema.
                recipeDetailsSchema?.addRealmListField(
                    "recipeUtensils",
                    recipeUtensilsSchema,
                )
            }
        }
    }
}
