package privovex

import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The first-run flag, kept in the permanent key/value store so that a logout does not bring the
 * app tour back: the first run lasts until the tour marks it done.
 */
class FirstAppRunRepository(private val keyValueRepository: KeyValueRepository) : CheckAccessTokenValidUseCase {

    override fun getList(): Single<Boolean> =
        keyValueRepository.containsPermanent(FIRST_APP_RUN_DONE_KEY).map { done -> !done }

    override fun sync(): Completable = keyValueRepository.putString(FIRST_APP_RUN_DONE_KEY, "true")

    private companion object {
        const val FIRST_APP_RUN_DONE_KEY = "first app run done"
    }
}
