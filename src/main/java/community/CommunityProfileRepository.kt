/*
 * Stores a private community profile as four string entries in a key-value store and reads it
 * back. Username and picture can also be observed as streams from the settings repository under
 * the same keys. Loading reads all four entries at subscription time inside a Single.
 */
package community

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import app.repository.KeyValueRepository
import app.order.PrivateProfile
import app.keyvalue.SettingsRepository

class CommunityProfileRepository(
  private val keyValueRepository: KeyValueRepository,
  private val observeKeyValue: SettingsRepository,
) : CommunityProfileDataSource {
  override fun observeUsername(): Flowable<String> {
    return observeKeyValue.observe(USERNAME)
  }

  override fun observePicture(): Flowable<String> {
    return observeKeyValue.observe(PICTURE)
  }

  override fun saveProfile(profile: PrivateProfile): Completable {
    // andThen starts each insert only after the previous one completes, so a failure stops the
    // chain and skips the later writes, including the picture.
    return keyValueRepository.insert(USERNAME, profile.username)
      .andThen(keyValueRepository.insert(DESCRIPTION, profile.description))
      .andThen(keyValueRepository.insert(CLOUDINARY_PUBLIC_ID, profile.cloudinaryPublicId))
      .andThen(savePicture(profile))
  }

  override fun load(): Single<PrivateProfile> {
    // fromCallable defers the reads until subscription, and an exception thrown by readProfile is
    // delivered as onError.
    return Single.fromCallable { readProfile() }
  }

  private fun savePicture(profile: PrivateProfile): Completable {
    return keyValueRepository.insert(PICTURE, profile.picture)
  }

  private fun readProfile(): PrivateProfile {
    // A missing key yields an empty string, so a profile that was never saved loads with every
    // field empty instead of failing.
    val username = keyValueRepository.getString(USERNAME, "")
    val picture = keyValueRepository.getString(PICTURE, "")
    val description = keyValueRepository.getString(DESCRIPTION, "")
    val cloudinaryPublicId = keyValueRepository.getString(
      CLOUDINARY_PUBLIC_ID,
      ""
    )
    // The arguments follow the constructor order, with description before picture, not the order
    // the values were read.
    return PrivateProfile(username, description, picture, cloudinaryPublicId)
  }

  companion object {
    /**
     * Writes and observers share these keys, so renaming one leaves values stored under the old
     * key unread.
     */
    private const val USERNAME: String = "community profile username"
    private const val PICTURE: String = "community profile picture"
    private const val DESCRIPTION = "community profile description"
    private const val CLOUDINARY_PUBLIC_ID = "community profile cloudinary public id"
  }
}
