/*
 * Contract for turning a RecipeCollection domain object into a CollectionDb record.
 */
package app.mapper;

import com.evromex.android.myrecipes.data.models.CollectionDb;

import cookbook.model.RecipeCollection;

public interface CollectionEntityMapper {
    CollectionDb toDb(RecipeCollection obj);
}
