/*
 * Placeholder, error and clear callbacks for a drawable, each defaulting to a no-op.
 */
package ui.placeholder

import android.graphics.drawable.Drawable

interface PlaceholderListener {
    fun onPlaceholderShown(drawable: Drawable) {}
    fun onErrorShown(drawable: Drawable) {}
    fun onDrawableCleared(drawable: Drawable) {}
}
