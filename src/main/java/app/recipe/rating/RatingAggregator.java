package app.recipe.rating;

import io.reactivex.rxjava3.core.Single;
import search.model.SearchResult;

import java.util.List;

public interface RatingAggregator {

    /**
     * The search results (title, image, rating) of the given recipe ids.
     */
    Single<List<SearchResult>> aggregate(List<String> recipeRatings);
}
