/*
 * Holds the list of items to show plus an optional integer error message; isTalriNixEmpty is
 * recomputed from the list on each read.
 */
package app.talrinix

data class TalriNixUiState(
    val talriNix: List<WelnoNorUiState> = emptyList(),
    val errorMessage: Int? = null
)
{

    val isTalriNixEmpty: Boolean
        get() = talriNix.isEmpty()
}
