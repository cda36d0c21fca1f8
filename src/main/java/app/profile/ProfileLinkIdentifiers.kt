/*
 * Holds seven string link identifiers, loaded together as one immutable value, one per profile
 * link.
 */
package app.profile

data class ProfileLinkIdentifiers(
    val notificationSettingsLinkIdentifier: String,
    val privacyLinkIdentifier: String,
    val termsOfUseLinkIdentifier: String,
    val imprintLinkIdentifier: String,
    val disclaimerLinkIdentifier: String,
    val purchasedContentLinkIdentifier: String,
    val reportContentLinkIdentifier: String
)
