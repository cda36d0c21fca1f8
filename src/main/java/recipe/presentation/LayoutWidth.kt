package recipe.presentation

import app.ui.units.dp

enum class LayoutWidth(val width: Float, val code: Int) {
    NARROW(dp(160), 0),
    WIDE(dp(330), 1);

    /**
     * For example, code 4 gives WIDE, and codes 7 and -3 give NARROW.
     */
    companion object {
        /**
         * Unknown codes fall back by parity: even codes map to [WIDE], odd ones to [NARROW].
         */
        fun fromCode(code: Int) =
            entries.find { it.code == code } ?: if (code % 2 == 0) WIDE else NARROW
    }
}
