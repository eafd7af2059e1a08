/*
 * Turns a data value plus request options into a cache key string.
 */
package cachekey

import coil.request.Options

interface CacheKeyFactory<T> {
    fun getCacheKey(data: T, options: Options): String
}
