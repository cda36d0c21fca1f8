package app.mapper

import cookbook.model.Recipe

/** Orders recipes by creation date, newest first. */
class CreatedDateComparator : Comparator<Recipe> {
    override fun compare(first: Recipe, second: Recipe): Int {
        // The arguments are swapped to sort descending, so newer dates come first.
        return compareValues(second.created, first.created)
    }
}
