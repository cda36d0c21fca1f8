package app.data.recommendation

/** The user's recommender segments (persy), in the order the recommender gave them. */
data class SegmentsDomain(val segments: List<Segment>)
