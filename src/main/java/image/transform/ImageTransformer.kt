package image.transform

import android.graphics.Bitmap
import e4.l_2

interface ImageTransformer {
    /**
     * This is a suspend function, so callers must be inside a coroutine.
     */
    suspend fun transform(input: Bitmap, size: l_2): Bitmap
    fun cacheKey(): String
}
