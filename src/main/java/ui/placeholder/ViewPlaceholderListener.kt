/*
 * Adds a getView accessor returning the possibly nullable view T.
 */
package ui.placeholder

import android.view.View

interface ViewPlaceholderListener<T : View?> : PlaceholderListener {

    fun getView(): T
}
