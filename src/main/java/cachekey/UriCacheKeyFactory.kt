/*
 * Builds a Uri's cache key from its string form. android.resource URIs also get the current
 * configuration's key, so the same resource loaded under another configuration gets another key.
 */
package cachekey

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import util.ImageUtils

class UriCacheKeyFactory : CacheKeyFactory<Uri> {

    override fun getCacheKey(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${ImageUtils.configurationKey(options.context.resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
