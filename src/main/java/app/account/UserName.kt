/*
 * Value class that holds the nullable name the reset screen shows and submits.
 */
package app.account

@JvmInline
value class UserName(val userName: String?)
