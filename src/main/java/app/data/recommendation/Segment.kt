/*
 * Pairs a cluster name with its list of cohort names.
 */
package app.data.recommendation

data class Segment(
    val cluster: String,
    val cohorts: List<String>
)
