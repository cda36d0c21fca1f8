/*
 * Contract for the reverse direction, turning a stored CollectionDb back into a RecipeCollection.
 */
package app.mapper;

import app.data.Mapper;

import com.evromex.android.myrecipes.data.models.CollectionDb;

import cookbook.model.RecipeCollection;

public interface CollectionMapper extends Mapper<CollectionDb, RecipeCollection> {
    RecipeCollection toDomain(CollectionDb obj);
}
