package localeselection

import io.reactivex.rxjava3.core.Single

/**
 * Whether the current market's data is kept in the EU region.
 */
interface LoadIsAWSRegionEURepository {
    fun isCurrentRegionEu(): Single<Boolean>
}
