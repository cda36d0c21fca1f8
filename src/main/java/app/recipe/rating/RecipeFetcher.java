/*
 * Declares a fetch emitting a Flowable of strings for one recipe id.
 */
package app.recipe.rating;

import io.reactivex.rxjava3.core.Flowable;

public interface RecipeFetcher {

    Flowable<String> execute(String recipeId);
}
