/*
 * Contract for suspending bitmap transforms to a Coil size, with a cache key.
 */
package image.transform

import android.graphics.Bitmap
import coil.size.Size

interface ImageTransformer {
    suspend fun transform(input: Bitmap, size: Size): Bitmap
    fun cacheKey(): String
}
