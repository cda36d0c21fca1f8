package image.cache

import android.content.ContentResolver
import android.net.Uri
import request.RequestContext
import utils.ConfigurationHashes

/**
 * A cache keyer.
 *
 * We key [Uri]s using their string form.
 */
internal class UriCacheKeyer : CacheKeyer<Uri> {
    override fun buildKey(data: Uri, requestContext: RequestContext): String {
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // A resource can resolve differently depending on the device configuration,
            // so the configuration is made part of the key.
            return "$data-${ConfigurationHashes.hash(requestContext.context.resources.configuration)}"
        }

        // Other schemes are keyed by the Uri string alone, so a configuration change reuses the
        // same entry.
        return "$data"
    }
}
