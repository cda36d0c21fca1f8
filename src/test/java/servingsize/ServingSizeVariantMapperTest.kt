/*
 * Checks that the variants are sorted by size and that only the variant whose id matches the
 * pair's second value is selected.
 */
package servingsize

import app.recipe.RecipeVariant
import org.junit.Assert.assertEquals
import org.junit.Test

class ServingSizeVariantMapperTest {

    @Test
    fun variantsSortedBySizeWithOnlyTheShownRecipeSelected() {
        val variants = listOf(RecipeVariant("r6", 6f, "p"), RecipeVariant("r2", 2f, "p"), RecipeVariant("r4", 4f, "p"))

        val items = ServingSizeVariantMapper().map(variants to "r4")

        // The float sizes 6, 2 and 4 come out as the whole-number strings "2", "4", "6".
        assertEquals(listOf("2", "4", "6"), items.map { it.servingSize })
        assertEquals(listOf(false, true, false), items.map { it.isSelected })
    }
}
