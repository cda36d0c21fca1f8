/*
 * Turns recipe HTML snippets into display text. keepTogether stops lowercase nobr spans from
 * breaking across lines, and formatList flattens a ul/li list into items separated by double br
 * tags. The steps run in a fixed order: formatList drops the final </li> before moveBullets runs,
 * so no break follows the last item.
 */
package app.recipe.download

abstract class RecipeTextFormatter {

    companion object {

        /** A step's text with its no-break groups kept together. */
        fun formatStep(text: String): String = text.keepTogether

        /** A hint's text, its list items turned into paragraphs. */
        fun formatAdditionalInformation(text: String): String = text.formatList

        /**
         * Example: <ul><li>a</li><li>b</li></ul> becomes a<br><br>b.
         */
        val String.formatList: String
            get() = removeTagLiEnd
                .keepTogether
                .removeListTags
                .moveBullets

        private val String.removeTagLiEnd: String
            get() {
                val tagLiEnd = "</li>"
                val index = this.lastIndexOf(tagLiEnd)
                return if (index >= 0) this.replaceRange(index, index + tagLiEnd.length, "") else this
            }

        val String.keepTogether: String
            get() {
                // Uppercase NOBR tags are only stripped, and their text gets no protection.
                // Lowercase nobr tags stay in the output, and only the text between them changes.
                var text = this.replace("<NOBR>", "").replace("</NOBR>", "")
                // last match first, so the ranges of earlier matches stay valid
                for (match in Regex("<nobr>(.*?)</nobr>").findAll(text).toList().asReversed()) {
                    for (group in match.groups.drop(1)) {
                        text = text.replaceRange(
                            group!!.range,
                            text.substring(group.range)
                                .replace(" ", "\u00A0") // no-break space
                                .replace("-", "\u2060" + "-" + "\u2060") // word joiner
                                .replace("/", "\u2060" + "/" + "\u2060") // word joiner
                        )
                    }
                }
                return text
            }

        private val String.removeListTags: String
            get() = this.replace("<ul>", "").replace("</ul>", "").replace("<li>", "")

        private val String.moveBullets: String
            get() = this.replace("</li>", "<br><br>")
    }

}
