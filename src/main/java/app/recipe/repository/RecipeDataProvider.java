/*
 * Declares one asynchronous fetch of the whole list of markets.
 */
package app.recipe.repository;

import io.reactivex.rxjava3.core.Single;
import java.util.List;

public interface RecipeDataProvider {
    Single<List<Market>> observeMarkets();
}
