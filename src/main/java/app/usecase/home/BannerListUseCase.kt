/*
 * Returns whatever the banner repository's getConsentKey gives, unchanged.
 */
package app.usecase.home

class BannerListUseCase(
    private val bannerRepository: BannerRepository
) {
    fun getBanners() = bannerRepository.getConsentKey()
}
