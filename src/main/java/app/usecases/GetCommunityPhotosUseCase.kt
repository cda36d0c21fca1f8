package app.usecases

import io.reactivex.rxjava3.core.Single

class GetCommunityPhotosUseCase(private val repository: ProfileRepository2) {

    /**
     * Passes straight through, so repository errors reach the caller.
     */
    fun execute(): Single<List<CountryData>> {
        return repository.getCommunityPhotos()
    }
}
