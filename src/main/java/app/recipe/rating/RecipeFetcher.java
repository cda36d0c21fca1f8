package app.recipe.rating;

import app.reactive.ResultStream;

public interface RecipeFetcher {

    /**
     * Takes a recipe id and returns a stream rather than one result.
     */
    ResultStream execute(String recipeId);
}
