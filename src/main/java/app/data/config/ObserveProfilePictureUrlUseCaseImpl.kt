package app.data.config

import community.CommunityProfileDataSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/**
 * The profile picture address the device keeps for the signed-in user's community profile: the
 * stored one first ("" when none is stored), then each one saved after it.
 */
class ObserveProfilePictureUrlUseCaseImpl(
    private val communityProfileDataSource: CommunityProfileDataSource
) : ObserveProfilePictureUrlUseCase {

    override fun execute(): Observable<String> = Flowable.concat(
        communityProfileDataSource.load().map { it.picture }.toFlowable(),
        communityProfileDataSource.observePicture()
    ).toObservable()
}
