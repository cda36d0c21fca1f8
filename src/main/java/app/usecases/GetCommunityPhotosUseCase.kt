/*
 * Returns the community avatar list as a Single, passing the repository result through unchanged.
 */
package app.usecases

import io.reactivex.rxjava3.core.Single

class GetCommunityPhotosUseCase(private val repository: CommunityProfileRepository) {

    fun execute(): Single<List<String>> {
        return repository.getAvatarList()
    }
}
