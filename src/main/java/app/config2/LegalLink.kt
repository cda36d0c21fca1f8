package app.config2

/** A legal document's address; [url] is a format string filled in with the locale. */
data class LegalLink(val url: String) {
    companion object {
        fun create(url: String) = LegalLink(url)
    }
}
