/*
 * Immutable login form input: credentials, an optional username prefix and the username field
 * type.
 */
package app.login3

import app.auth2.FieldType

data class LoginViewModel(
    val username: String,
    val password: String,
    val usernamePrefix: String?,
    val usernameType: FieldType
)
