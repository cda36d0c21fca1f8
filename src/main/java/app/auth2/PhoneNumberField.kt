package app.auth2

/**
 * The login form's username field: what it takes and the label before it (the country calling
 * code for a phone number), null for none.
 */
data class PhoneNumberField(
    val usernameType: FieldType,
    val usernamePrefix: String?
)
