/*
 * Uses Size's data-class equality, so only a size with both axes Undefined matches.
 */
package ui.size

inline fun Size.isUndefined() = this == Size.UNDEFINED
