package app.recipe.mapping;

import Fg.b_2;
import Fg.w_2;

import java.util.List;

/**
 * mapAll takes a raw List, so element types are not checked at compile time.
 */
public interface RecipeMapper {

    b_2 createSource();

    b_2 mapAll(List recipes);

    w_2 createTarget();
}
