package app.recipe.mapping;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * mapAll takes the owned recipe ids as strings.
 */
public interface RecipeMapper {

    Completable createSource();

    Completable mapAll(List<String> recipes);

    Single<List<String>> createTarget();
}
