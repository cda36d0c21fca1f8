package app.quantity

import app.recipe.Quantity
import app.recipe.QuantityRange
import app.recipe.QuantityValue
import java.text.DecimalFormat

/** Writes an amount for a list row: "2", "0.5", a range as "1-2"; no amount gives "". */
object QuantityFormatter {
    fun format(quantity: Quantity?): String {
        val format = DecimalFormat("0.##")
        return when (quantity) {
            is QuantityValue -> quantity.value?.let { format.format(it) }.orEmpty()
            is QuantityRange -> listOfNotNull(quantity.from, quantity.to).joinToString("-") { format.format(it) }
            null -> ""
        }
    }
}
