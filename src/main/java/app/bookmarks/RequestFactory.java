package app.bookmarks;

import Fg.b_2;
import Fg.i_2;

import cookbook.model.Recipe;
import cookbook.model.RecipeCollection;

import app.recipes.collections.FilterEventSink;

/**
 * Also a FilterEventSink, so one implementation serves both roles; only createParser returns i_2.
 */
public interface RequestFactory extends FilterEventSink {

    b_2 createWithFlag(boolean flag);

    b_2 createWithOptions(RecipeCollection recipeCollection);

    b_2 createWithConfig(Recipe recipe);

    b_2 createUrl(String url);

    b_2 createClient();

    i_2 createParser();
}
