/*
 * Stores the given timestamp string through the repository's saveConsentKey.
 */
package app.usecase.home

class BannerTimestampUseCase(
    private val bannerRepository: BannerRepository
) {
    fun saveBannerTimestamp(timestamp: String) =
        bannerRepository.saveConsentKey(timestamp)
}
