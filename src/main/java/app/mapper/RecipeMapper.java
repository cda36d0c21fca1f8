/*
 * Contract for turning a stored RecipeDb back into a domain Recipe.
 */
package app.mapper;

import app.data.Mapper;

import com.evromex.android.myrecipes.data.models.RecipeDb;

import cookbook.model.Recipe;

public interface RecipeMapper extends Mapper<RecipeDb, Recipe> {
    Recipe toDomain(RecipeDb obj);
}
