/*
 * Below version 16, creates VariantClusterDb with required uid and clusterType strings and gives
 * RecipeDetailsDb a variantCluster list of it.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.recipe.data.datasource.VariantClusterDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class VariantClusterMigration : RealmMigration {
    companion object {
        private const val VERSION_16 = 16L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_16) {
            with(realm.schema) {
                val recipeDetailsSchema = get(RecipeDetailsDb::class.java.simpleName)

                // VariantClusterDefaultIdMigration extends this class with clusterDefaultId below
                // version 17 and finds it by the same simple name.
                val variantClusterSchema = create(VariantClusterDb::class.java.simpleName)
                variantClusterSchema.addField(
                    "uid",
                    String::class.java,
                    FieldAttribute.REQUIRED,
                )
                variantClusterSchema.addField(
                    "clusterType",
                    String::class.java,
                    FieldAttribute.REQUIRED,
                )

                // The list is added only if RecipeDetailsDb exists. Otherwise VariantClusterDb
                // stays in the schema unlinked.
                recipeDetailsSchema?.addRealmListField(
                    "variantCluster",
                    variantClusterSchema,
                )
            }
        }
    }
}
