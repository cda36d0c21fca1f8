package app.home2

import Fg.b_2
import Fg.w_2
import app.usecase.home.BannerRepository
import keyvalue.KeyValueRepository

internal class ConsentBannerRepository(
    private val keyValueRepository: KeyValueRepository,
) : BannerRepository {

    private companion object BannerKeys {
        /**
         * getConsentKey and saveConsentKey share this one key.
         */
        const val deletedAllConsentBannerKey = "consent banner key"
        /**
         * This is the second argument given to read. It holds the literal string "0".
         */
        const val defaultTimeStampKey = "0"
    }

    override fun getConsentKey(): w_2<String> {
        return w_2.w {
            keyValueRepository.read(deletedAllConsentBannerKey, defaultTimeStampKey)
        }
    }

    override fun saveConsentKey(timestamp: String): b_2 {
        return keyValueRepository.insert(
            key = deletedAllConsentBannerKey,
            value = timestamp,
        )
    }
}
