package app.layout.margins

/**
 * Represents margins for a view.
 *
 * @property top Top margin.
 * @property right Right margin.
 * @property bottom Bottom margin.
 * @property left Left margin.
 */
data class ViewMargins(
    val top: Int? = null,
    val right: Int? = null,
    val bottom: Int? = null,
    val left: Int? = null
)
