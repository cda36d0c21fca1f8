package app.account2

/**
 * The privacy policy changed since the user accepted it.
 */
class PrivacyPolicyUpdatedException : Exception("Privacy policy updated")
