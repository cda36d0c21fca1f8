/*
 * Declares a controller that streams lists of recipe collections and returns Completables for
 * applying a recipe, toggling enabled state and setting a query; it also inherits the
 * KeyValueListener and FilterEventSink contracts.
 */
package privovel.usecase;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import app.recipes.collections.FilterEventSink;

import app.listener.KeyValueListener;

import cookbook.model.Recipe;
import cookbook.model.RecipeCollection;

public interface RecipeFilterController extends KeyValueListener, FilterEventSink {

    Flowable<List<RecipeCollection>> currentState();

    Completable applyOption(Recipe recipe);

    Completable setEnabled(boolean enabled);

    Completable setQuery(String query);
}
