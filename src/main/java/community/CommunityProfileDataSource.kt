package community

import app.order.PrivateProfile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/** The signed-in user's community profile as the device keeps it. */
interface CommunityProfileDataSource {
    fun observeUsername(): Flowable<String>

    fun observePicture(): Flowable<String>

    fun saveProfile(profile: PrivateProfile): Completable

    fun load(): Single<PrivateProfile>
}
