package pullrefresh

/** Told when a refresh header's finishing animation has ended. */
fun interface AnimEndListener {
    fun onAnimEnd()
}
