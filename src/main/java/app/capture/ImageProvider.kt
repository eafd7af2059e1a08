package app.capture

import android.graphics.Bitmap

/** Supplies a ready image to a ViewSnapshot in place of rendering its view. */
fun interface ImageProvider {
    fun provide(): Bitmap?
}
