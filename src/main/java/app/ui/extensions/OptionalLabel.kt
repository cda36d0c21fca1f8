package app.ui.extensions

/**
 * Formats an optional field label for display.
 *
 * @param isOptional Whether the field is marked as optional
 * @param labelOptional The label to display if optional (without parentheses)
 * @return Formatted label with parentheses if optional, empty string otherwise
 */
fun formatOptionalLabel(isOptional: Boolean, labelOptional: String): String =
    if (isOptional) {
        "(${labelOptional})"
    } else {
        ""
    }
