/*
 * Builds a File's cache key from its path, optionally appending the modification time so that an
 * edited file gets a new key.
 */
package cachekey

import coil.request.Options
import java.io.File

class FileCacheKeyFactory(
    private val addLastModifiedToFileCacheKey: Boolean
) : CacheKeyFactory<File> {

    override fun getCacheKey(data: File, options: Options): String {
        return if (addLastModifiedToFileCacheKey) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
