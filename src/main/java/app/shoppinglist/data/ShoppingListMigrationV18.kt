/*
 * Creates the shopping-list schema in Realm from scratch when upgrading a database older than
 * version 18. The object types are built bottom-up: quantity first, then ingredient, which links
 * to a quantity, then recipe, which holds a list of ingredients, then additional item, and finally
 * the shopping list, which holds lists of recipes and additional items. Every type and field name
 * is taken from the model class and property names, so renaming a model property changes the name
 * written here. Several fields are not created here and come from the later migrations, such as
 * the ingredient's recipe ids, the recipe's id, timestamps and icons.
 */
package app.shoppinglist.data

import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListQuantityDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration

class ShoppingListMigrationV18 : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Only the old version is checked; newVersion is not read, so this step runs for any
        // upgrade that starts below 18.
        if (oldVersion < 18) {
            val schema = realm.schema
            // Each create call adds a brand-new type, so this block must run at most once per
            // database, which the version guard ensures.
            val quantityClass= schema.create(ShoppingListQuantityDb::class.java.simpleName)
            quantityClass.addField(
                ShoppingListQuantityDb::from.name,
                Double::class.java
            )
            // Double::class.java is the primitive double type, which Realm treats as required, so
            // each of from, to and value is made optional right after it is added; the domain
            // mapper then chooses between range and value.
            quantityClass.setRequired(ShoppingListQuantityDb::from.name, false)
            quantityClass.addField(
                ShoppingListQuantityDb::to.name,
                Double::class.java
            )
            quantityClass.setRequired(ShoppingListQuantityDb::to.name, false)
            quantityClass.addField(
                ShoppingListQuantityDb::value.name,
                Double::class.java
            )
            quantityClass.setRequired(ShoppingListQuantityDb::value.name, false)

            val ingredientClass = schema.create(ShoppingListIngredientDb::class.java.simpleName)
            // localId is the primary key for ingredients, recipes and additional items alike,
            // while the separate id field is only required, not unique.
            ingredientClass.addField(
                ShoppingListIngredientDb::localId.name,
                String::class.java,
                FieldAttribute.PRIMARY_KEY,
                FieldAttribute.REQUIRED
            )
            ingredientClass.addField(ShoppingListIngredientDb::id.name, String::class.java, FieldAttribute.REQUIRED)
            ingredientClass.addField(
                ShoppingListIngredientDb::ingredientNotation.name,
                String::class.java,
                FieldAttribute.REQUIRED
            )
            // The quantity is a single link with no REQUIRED attribute, so an ingredient may have
            // none; quantityClass must already exist at this point.
            ingredientClass.addRealmObjectField(
                ShoppingListIngredientDb::quantity.name,
                quantityClass
            )
            // unitNotation has no REQUIRED attribute, so unlike the other ingredient strings it
            // may be null.
            ingredientClass.addField(
                ShoppingListIngredientDb::unitNotation.name,
                String::class.java
            )
            ingredientClass.addField(
                ShoppingListIngredientDb::shoppingCategoryRef.name,
                String::class.java,
                FieldAttribute.REQUIRED
            )
            // Boolean::class.java is the primitive boolean, and REQUIRED keeps these flags
            // non-null.
            ingredientClass.addField(
                ShoppingListIngredientDb::isOwned.name,
                Boolean::class.java,
                FieldAttribute.REQUIRED
            )
            ingredientClass.addField(
                ShoppingListIngredientDb::isSyncedIsOwned.name,
                Boolean::class.java,
                FieldAttribute.REQUIRED
            )

            // Recipe must be created after ingredient because its ingredient list needs the
            // element type.
            val recipeClass = schema.create(ShoppingListRecipeDb::class.java.simpleName)
            recipeClass.addField(
                ShoppingListRecipeDb::localId.name,
                String::class.java,
                FieldAttribute.PRIMARY_KEY,
                FieldAttribute.REQUIRED
            )
            recipeClass.addField(ShoppingListRecipeDb::recipeId.name, String::class.java, FieldAttribute.REQUIRED)
            // imageUrl is the only recipe string left optional.
            recipeClass.addField(ShoppingListRecipeDb::imageUrl.name, String::class.java)
            recipeClass.addField(ShoppingListRecipeDb::title.name, String::class.java, FieldAttribute.REQUIRED)
            // The recipe holds an ordered list of ingredient objects; copying a recipe relies on
            // this list to rebuild its ingredients.
            recipeClass.addRealmListField(
                ShoppingListRecipeDb::ingredients.name,
                ingredientClass
            )
            recipeClass.addField(
                ShoppingListRecipeDb::isMideVio.name,
                Boolean::class.java,
                FieldAttribute.REQUIRED
            )
            recipeClass.addField(
                ShoppingListRecipeDb::isSyncedAdd.name,
                Boolean::class.java,
                FieldAttribute.REQUIRED
            )
            recipeClass.addField(
                ShoppingListRecipeDb::markedForDeletion.name,
                Boolean::class.java,
                FieldAttribute.REQUIRED
            )

            // Additional items carry three sync flags, for add, owned state and edit, plus a
            // deletion flag, all required booleans.
            val additionalItemClass =
                schema.create(ShoppingListAdditionalItemDb::class.java.simpleName)
            additionalItemClass.addField(
                ShoppingListAdditionalItemDb::localId.name,
                String::class.java,
                FieldAttribute.PRIMARY_KEY,
                FieldAttribute.REQUIRED
            )
            additionalItemClass.addField(
                ShoppingListAdditionalItemDb::id.name,
                String::class.java,
                FieldAttribute.REQUIRED
            )
            additionalItemClass.addField(
                ShoppingListAdditionalItemDb::name.name,
                String::class.java,
                FieldAttribute.REQUIRED
            )
            additionalItemClass.addField(
                ShoppingListAdditionalItemDb::isOwned.name,
                Boolean::class.java,
                FieldAttribute.REQUIRED
            )
            additionalItemClass.addField(
                ShoppingListAdditionalItemDb::isSyncedIsOwned.name,
                Boolean::class.java,
                FieldAttribute.REQUIRED
            )
            additionalItemClass.addField(
                ShoppingListAdditionalItemDb::isSyncedAdd.name,
                Boolean::class.java,
                FieldAttribute.REQUIRED
            )
            additionalItemClass.addField(
                ShoppingListAdditionalItemDb::isSyncedEdit.name,
                Boolean::class.java,
                FieldAttribute.REQUIRED
            )
            additionalItemClass.addField(
                ShoppingListAdditionalItemDb::markedForDeletion.name,
                Boolean::class.java,
                FieldAttribute.REQUIRED
            )

            // The shopping-list type has no primary key and only holds the two lists, so it is
            // created last, after both element types exist.
            val shoppingListClass = schema.create(ShoppingListDb::class.java.simpleName)
            shoppingListClass.addRealmListField(ShoppingListDb::recipes.name, recipeClass)
            shoppingListClass.addRealmListField(
                ShoppingListDb::additionalItems.name,
                additionalItemClass
            )
        }
    }
}
