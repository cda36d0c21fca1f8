package ui.size

/** Gives the size an image is to be loaded at (the providers beside it). */
interface SizeProvider {
    suspend fun getSize(): Size
}

/** A dimension of [px] pixels. */
fun Dimension(px: Int): Dimension = Dimension.Px(px)
