/*
 * Turns a view into a bitmap for a snapshot that also carries a JSON object of values. capture
 * uses the ImageProvider when one is given; otherwise it draws the view now or after a later
 * layout pass, or passes null when there is no view.
 */
package app.capture

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import org.json.JSONObject

class ViewSnapshot(private val view: View?, val values: JSONObject, private val imageProvider: ImageProvider? = null) {
    /**
     * The callback runs once, either before capture returns or on the first layout pass that gives
     * the view a positive width and height; removing the listener then stops further calls.
     */
    fun capture(callback: (Bitmap?) -> Unit) {
        val imageProvider1 = this.imageProvider
        if (imageProvider1 != null) {
            callback(imageProvider1.provide())
        } else {
            val view = this.view
            when {
                view == null -> {
                    callback(null)
                }

                view.width != 0 && view.height != 0 -> {
                    callback(renderBitmap(view))
                }

                else -> {
                    // Wait for the first layout pass that gives the view a size.
                    view.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (view.width > 0 && view.height > 0) {
                                callback(renderBitmap(view))
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Fills the bitmap with the theme's colorBackground before drawing, so see-through parts of
     * the view show that colour. A theme that lacks the attribute gives 0, and a context that is
     * not an Activity gives transparent. A 1080 by 1920 view takes 1080*1920*4 = 8,294,400 bytes.
     */
    private fun renderBitmap(view: View): Bitmap {
        val activity = view.context as? Activity
        val backgroundColor = activity?.run {
            val typedArray = theme.obtainStyledAttributes(
                intArrayOf(
                    android.R.attr.colorBackground
                )
            )
            typedArray.getColor(0, 0).also { typedArray.recycle() }
        } ?: Color.TRANSPARENT
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(backgroundColor)
        view.draw(canvas)
        return bitmap
    }
}
