/*
 * Contract for turning a domain Recipe into a RecipeDb record.
 */
package app.mapper;

import com.evromex.android.myrecipes.data.models.RecipeDb;

import cookbook.model.Recipe;

public interface RecipeEntityMapper {
    RecipeDb toDb(Recipe obj);
}
