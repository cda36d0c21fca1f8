package cookbook.model

import java.util.Date

/**
 * When a recipe of the cooking history was cooked.
 */
data class CookingDate(val timestamp: Date)
