package cachekey

import loader.Options

/**
 * Turns a loaded item plus its load options into a string cache key.
 */
interface CacheKeyFactory<T> {
    fun getCacheKey(data: T, options: Options): String
}
