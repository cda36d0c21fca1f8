/*
 * Result carrying a source, an optional MIME type and a data source, with value equality over all
 * three fields.
 */
package app.image.resource

import D3.e_2
import D3.o_2

class SourceResult(
    val source: o_2,
    val mimeType: String?,
    val dataSource: e_2
) : FetchResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceResult) return false
        return (
            source == other.source &&
                mimeType == other.mimeType &&
                dataSource == other.dataSource
            )
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // A null MIME type hashes as 0, which matches equals, where two null types compare equal.
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
