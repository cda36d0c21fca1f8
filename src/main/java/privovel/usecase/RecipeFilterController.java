package privovel.usecase;

import Fg.b_2;
import Fg.i_2;

import app.recipes.collections.FilterEventSink;

import listeners.KeyValueListener;

import cookbook.model.Recipe;

/**
 * Filter controller that also acts as a key-value listener and a filter event sink.
 */
public interface RecipeFilterController extends KeyValueListener, FilterEventSink {

    i_2 currentState();

    b_2 applyOption(Recipe recipe);

    b_2 setEnabled(boolean enabled);

    b_2 setQuery(String query);
}
