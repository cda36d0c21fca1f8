package renrivex

/**
 * An error shown as a banner above the created-recipes list: whether its text is hidden and the
 * visual drawn beside it.
 */
interface GaltaRexError {
    val isErrorTextHidden: Boolean
    val visualRes: Int
    val messageRes: Int
}
