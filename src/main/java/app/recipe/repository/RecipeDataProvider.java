package app.recipe.repository;

import app.reactive.AsyncResult;

/**
 * Source whose fetch result arrives asynchronously.
 */
public interface RecipeDataProvider {
    /**
     * Takes no arguments, so what gets fetched is decided by the implementation.
     */
    AsyncResult fetch();
}
