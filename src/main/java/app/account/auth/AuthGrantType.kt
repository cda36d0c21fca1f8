package app.account.auth

enum class AuthGrantType(val value: String) {
    LEGACY("legacy"),
    CODE_GRANT("code_grant"),
    PASSWORD_GRANT("password_grant"),
/**
 * Matching in fromValue is exact and case-sensitive. This value has a space, so "sms_verification"
 * maps to LEGACY.
 */
SMS_VERIFICATION("sms verification");

    companion object {
        /**
         * Converts a grant type (e.g. "legacy") to an [AuthGrantType].
         *
         * Mappings not covered will default to [LEGACY].
         */
        fun fromValue(value: String): AuthGrantType = values().firstOrNull { it.value == value } ?: LEGACY
    }
}
