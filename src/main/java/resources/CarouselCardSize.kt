package resources

/** The sizes of the profile home's card groups: a big card and a normal one. */
object CarouselCardSize {
    const val NORMAL = 0
    const val BIG = 1
}
