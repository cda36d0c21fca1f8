/*
 * Loads an android.resource URI into a fetch result for an image pipeline. The Factory accepts
 * only URIs with that scheme. fetch then reads the package from the authority and the numeric
 * resource id from the last path segment, chooses that package's Resources, and looks up the
 * resource's file path. Resources whose path maps to text/xml come back as a drawable, which
 * becomes a BitmapDrawable when the check flags it. Everything else is opened as a raw stream and
 * returned as a source with a disk cache key.
 */
package app.image.resource

import B3.h_2
import D3.e_2
import D3.r_2
import D3.s
import Hh.w_2
import M3.k_2
import Q3.d_2
import Q3.j_2
import Q3.l_2
import android.content.ContentResolver
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap

class AndroidResourceFetcher(
    private val uri: Uri,
    private val options: k_2
) : DataFetcher {

    override suspend fun fetch(): FetchResult {
        val packageName = uri.authority?.takeIf { it.isNotBlank() } ?: throwInvalidUri(uri)
        val type = uri.pathSegments.lastOrNull() ?: throwInvalidUri(uri)
        val id = type.toIntOrNull() ?: throwInvalidUri(uri)

        val context = options.g()
        // The app's own package uses the context's resources; other packages go through the
        // package manager, which throws if the package is not installed.
        val resources = if (packageName == context.packageName) {
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(packageName)
        }

        // Resolve the file path of the resource.
        val typedValue = TypedValue()
        resources.getValue(id, typedValue, true)
        val path = typedValue.string

        // Keeps the substring from the last slash onward, slash included, so res/drawable/icon.png
        // gives /icon.png for the MIME lookup.
        val fileName = path.subSequence(path.lastIndexOf('/'), path.length).toString()
        val mimeType = j_2.j(MimeTypeMap.getSingleton(), fileName)
        if (mimeType == "text/xml") {
            val resourceType = if (packageName == context.packageName) {
                d_2.a(context, id)
            } else {
                d_2.d(context, resources, id)
            }

            // Vector drawables are rasterized to a bitmap.
            val isVector = j_2.t(resourceType)
            val drawable = if (isVector) {
                val bitmap = l_2.a.a(resourceType, options.f(), options.n(), options.m(), options.c())
                BitmapDrawable(context.resources, bitmap)
            } else {
                resourceType
            }

            return DrawableResult(
                drawable = drawable,
                isSampled = isVector,
                dataSource = e_2.DISK
            )
        } else {
            // Open the source.
            val type = TypedValue()
            // A fresh TypedValue is passed in so that openRawResource can fill in the density,
            // which the cache key below then uses.
            val source = w_2.d(w_2.l(resources.openRawResource(id, type)))
            val diskCacheKey = s(packageName, id, type.density)
            return SourceResult(
                source = r_2.f(source, context, diskCacheKey),
                mimeType = mimeType,
                dataSource = e_2.DISK
            )
        }
    }

    class Factory : DataFetcher.Factory<Uri> {

        private fun isAndroidResource(uri: Uri): Boolean {
            return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
        }

        override fun create(data: Uri, options: k_2, imageLoader: h_2): DataFetcher? {
            // Returning null signals that this factory does not handle the given URI.
            if (!isAndroidResource(data)) return null
            return AndroidResourceFetcher(data, options)
        }
    }

    companion object

    /**
     * The Nothing return type lets the elvis chains in fetch use this call as their fallback
     * expression.
     */
    private fun throwInvalidUri(uri: Uri): Nothing = throw IllegalStateException("Invalid android.resource URI: $uri")
}
