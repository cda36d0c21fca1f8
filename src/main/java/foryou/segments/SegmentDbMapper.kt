/*
 * Converts a SegmentsDomain into Realm SegmentDb objects, one per segment, copying cluster and
 * turning cohorts into a RealmList.
 */
package foryou.segments

import app.data.recommendation.SegmentsDomain
import app.extensions.toRealmList
import com.evromex.android.foryou.data.datasource.SegmentDb

class SegmentDbMapper : SegmentToDbMapper {

    override fun toSegmentDbs(domain: SegmentsDomain): List<SegmentDb> {
        // The outer list is also turned into a RealmList, though callers see a plain List.
        return domain.segments.map {
            SegmentDb(
                cluster = it.cluster,
                cohorts = it.cohorts.toRealmList()
            )
        }.toRealmList()
    }
}
