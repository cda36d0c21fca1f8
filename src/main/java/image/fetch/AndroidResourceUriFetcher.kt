/*
 * A Coil mapper that rewrites name-based android.resource URIs into numeric ones. It looks up the
 * resource name in the Resources of the package given as the URI authority. URIs that are not
 * android.resource, have no authority or lack exactly two path segments map to null, which leaves
 * them to other mappers.
 */
package image.fetch

import coil.map.Mapper
import coil.request.Options
import android.content.ContentResolver
import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri

class AndroidResourceUriFetcher : Mapper<Uri, Uri> {

    private fun isAndroidResourceUri(uri: Uri): Boolean {
        return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !uri.authority.isNullOrBlank() &&
            uri.pathSegments.size == 2
    }

    override fun map(
        uri: Uri,
        requestContext: Options,
    ): Uri? {
        if (!isAndroidResourceUri(uri = uri)) {
            return null
        }

        val authority = uri.authority.orEmpty() // Non-null since isAndroidResourceUri() returned true.
        val packageName = authority
        val packageContext = requestContext.context
        val resources: Resources = packageContext.packageManager.getResourcesForApplication(packageName)
        val type = uri.pathSegments[0]
        val name = uri.pathSegments[1]
        val id = resources.getIdentifier(name, type, authority)
        // getIdentifier returns 0 when nothing matches, so check throws IllegalStateException
        // rather than emitting a URI with id 0.
        check(id != 0) { "Invalid android.resource URI: $uri" }
        return "$SCHEME_ANDROID_RESOURCE://$authority/$id".toUri()
    }
}
