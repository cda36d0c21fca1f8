/*
 * Turns a URL paired with the loaded link identifiers into a legal-link menu item, or null when
 * the URL matches neither configured value.
 */
package app.payment

import app.di4.ProfileMoreItem
import app.presentation.base.Mapper
import app.profile.ProfileLinkIdentifiers

class LegalLinkMapper(
    private val privacyPolicyRegex: String,
    private val termsOfServiceRegex: String,
) : Mapper<Pair<String, ProfileLinkIdentifiers>, ProfileMoreItem?> {

    override fun map(domainModel: Pair<String, ProfileLinkIdentifiers>) =
        toLegalLink(domainModel)

    fun toLegalLink(domainModel: Pair<String, ProfileLinkIdentifiers>): ProfileMoreItem? {
        // Compared with plain string equality, not as a pattern; the privacy value is checked
        // first, so it wins if both configured strings are equal.
        if (domainModel.first == privacyPolicyRegex) {
            return ProfileMoreItem(
                domainModel.second.privacyLinkIdentifier,
                ProfileMoreItem.ProfileMoreItemType.PRIVACY_POLICY,
            )
        } else if (domainModel.first == termsOfServiceRegex) {
            return ProfileMoreItem(
                domainModel.second.termsOfUseLinkIdentifier,
                ProfileMoreItem.ProfileMoreItemType.TERMS_OF_SERVICE,
            )
        }
        // Any other URL yields null, which callers treat as "no legal link".
        return null
    }
}
