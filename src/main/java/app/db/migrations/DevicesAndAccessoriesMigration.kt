/*
 * Creates a DevicesAndAccessoriesDb class and adds a list of it to RecipeDetailsDb for stores
 * older than version 44. Unlike the null-safe lookups in the other migrations here, this one
 * requires RecipeDetailsDb to exist and fails the migration otherwise.
 */
package app.db.migrations

import com.evromex.android.recipe.data.datasource.DevicesAndAccessoriesDb
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class DevicesAndAccessoriesMigration : RealmMigration {
    private companion object {
        private const val VERSION_44 = 44L
    }

    override fun migrate(
        realm: DynamicRealm,
        oldVersion: Long,
        newVersion: Long,
    ) {
        if (oldVersion < VERSION_44) {
            with(realm.schema) {
                val recipeDetailsSchemaName = RecipeDetailsDb::class.java.simpleName
                // The lookup runs before create, so a missing RecipeDetailsDb throws
                // IllegalArgumentException before any new class is added.
                val recipeDetailsSchema = get(recipeDetailsSchemaName)
                    ?: throw IllegalArgumentException("Could not resolve schema with name: $recipeDetailsSchemaName")

                val devicesAndAccessoriesSchema = create(DevicesAndAccessoriesDb::class.java.simpleName)
                devicesAndAccessoriesSchema.addField(
                    "id",
                    String::class.java,
                    FieldAttribute.REQUIRED,
                )
                devicesAndAccessoriesSchema.addField(
                    "name",
                    String::class.java,
                )
                devicesAndAccessoriesSchema.addField(
                    "iconUrl",
                    String::class.java,
                )
                devicesAndAccessoriesSchema.addField(
                    "notation",
                    String::class.java,
                )
                // javaPrimitiveType maps to the Java boolean primitive, so this column cannot hold
                // null. InCollectionsMigration instead uses the boxed Integer for recipesCount,
                // which can.
                devicesAndAccessoriesSchema.addField(
                    "optional",
                    Boolean::class.javaPrimitiveType,
                )

                recipeDetailsSchema.addRealmListField(
                    "devicesAndAccessories",
                    devicesAndAccessoriesSchema,
                )
            }
        }
    }
}
