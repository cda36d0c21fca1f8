/*
 * Profile fields from the account, each of which may be null.
 */
package app.account2

data class UserInfo(
    val email: String?,
    val familyName: String?,
    val givenName: String?,
    val dcid: String?
)
