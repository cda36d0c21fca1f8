package app.recipe.rating;

import app.reactive.AsyncResult;

import java.util.List;

public interface RatingAggregator {

    /**
     * Raw List, so the element type is not checked at compile time.
     */
    AsyncResult aggregate(List recipeRatings);
}
