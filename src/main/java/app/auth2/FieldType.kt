package app.auth2

/** What the login form's username field takes. */
enum class FieldType { EMAIL, PHONE_NUMBER }
