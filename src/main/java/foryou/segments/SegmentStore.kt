package foryou.segments

import app.data.recommendation.SegmentsDomain
import com.evromex.android.foryou.data.datasource.SegmentDb
import io.reactivex.rxjava3.core.Completable

/** Where the user's recommender segments are kept on the device. */
interface SegmentStore {
    fun saveSegments(persy: SegmentsDomain): Completable
}

/** Maps the recommender segments to the rows stored for them. */
interface SegmentToDbMapper {
    fun toSegmentDbs(domain: SegmentsDomain): List<SegmentDb>
}
