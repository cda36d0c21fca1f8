/*
 * Turns a PersyDto into SegmentsDomain by copying each segment's cluster and cohorts into a domain
 * Segment, keeping the list order.
 */
package app.home2

import app.data.Mapper
import app.data.recommendation.SegmentsDomain
import com.evromex.android.foundation.data.home.foryou.PersyDto

internal class PersyDtoMapper : Mapper<PersyDto, SegmentsDomain> {

    override fun map(dataModel: PersyDto): SegmentsDomain = SegmentsDomain(
        segments = dataModel.segments.map {
            app.data.recommendation.Segment(
                cluster = it.cluster,
                cohorts = it.cohorts,
            )
        },
    )
}
