package app.bookmarks;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import cookbook.model.Recipe;
import cookbook.model.RecipeCollection;

import app.recipes.collections.FilterEventSink;

/**
 * Also a FilterEventSink, so one implementation serves both roles; only createParser returns a Flowable.
 */
public interface RequestFactory extends FilterEventSink {

    Completable createWithFlag(boolean flag);

    Completable createWithOptions(RecipeCollection recipeCollection);

    Completable createWithConfig(Recipe recipe);

    Completable createUrl(String url);

    Completable createClient();

    Flowable<List<RecipeCollection>> createParser();
}
