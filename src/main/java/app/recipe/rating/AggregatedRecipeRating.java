/*
 * Immutable value pairing an aggregated rating with the number of ratings it covers. It has
 * value-based equality, hashing and a readable text form.
 */
package app.recipe.rating;

public final class AggregatedRecipeRating {
    private final float aggregatedRating;
    private final int numberOfRatings;

    public AggregatedRecipeRating(float aggregatedRating, int numberOfRatings) {
        this.aggregatedRating = aggregatedRating;
        this.numberOfRatings = numberOfRatings;
    }

    public final float getAggregatedRating() {
        return aggregatedRating;
    }

    public final int getNumberOfRatings() {
        return numberOfRatings;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AggregatedRecipeRating)) {
            return false;
        }
        AggregatedRecipeRating other = (AggregatedRecipeRating) o;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // agrees with the Float.hashCode used in hashCode.
        if (Float.compare(aggregatedRating, other.aggregatedRating) != 0) {
            return false;
        }
        return numberOfRatings == other.numberOfRatings;
    }

    @Override
    public int hashCode() {
        // Multiplication overflow wraps silently; e.g. (0.0f, 3) hashes to 0 * 31 + 3 = 3.
        return Float.hashCode(aggregatedRating) * 31 + Integer.hashCode(numberOfRatings);
    }

    @Override
    public String toString() {
        return "AggregatedRecipeRating(aggregatedRating=" + aggregatedRating + ", numberOfRatings="
                + numberOfRatings + ")";
    }
}
