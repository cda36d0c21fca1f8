package app.profile2

/**
 * The profile home's experiment switch. The experiments layer (remote-config experiments) is not
 * in this build, so no experiment is running and the switch reads off.
 */
object ExperimentFlags {
    fun isExpEnabled(): Boolean = false
}
