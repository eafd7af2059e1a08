/*
 * Helpers that describe, search and locate views. One walks from a view up to its root and builds
 * a path string, one finds the first text depth-first, and a pair turns the digits in an id string
 * into child indices and follows them down from a window's decor view.
 */
package viewtree

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.widget.TextView
import kotlin.text.MatchResult

/** Describes the view's path in the view tree as a string:
 *  each view's class name followed by its index in its parent, up to the root.
 */
internal fun View?.describeViewPath(): String? {
    if (this == null) return null
    var rootView: View? = this
    val info = StringBuilder()
    while (rootView != null) {
        info.append(rootView.javaClass.name)
        val parent = rootView.parent
        if (parent is ViewGroup) {
            for (i in 0 until parent.childCount) {
                if (parent.getChildAt(i) == rootView) {
                    // The match uses equals, so the index is the view's position among its
                    // parent's children; for example, a third child appends 2.
                    info.append(i)
                }
            }
        }
        when (parent) {
            is View -> rootView = parent
            null -> rootView = null
            else -> {
                // A parent that is not a View ends the walk, and its class name is appended last.
                info.append(parent.javaClass.name)
                rootView = null
            }
        }
    }

    val path = info.toString()
    return path
}

/**
 * Searches depth-first in child order and returns the first TextView text found, which may be
 * empty.
 */
internal fun View.findFirstText(): String? {
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val firstText = getChildAt(i).findFirstText()
            if (firstText != null) {
                return firstText
            }
        }
    }
    if (this is TextView && this.text != null) {
        return this.text.toString()
    }
    return null
}

internal fun findViewByPath(viewPathIndices: IntArray?, window: Window?): View? {
    if (viewPathIndices != null && window != null) {
        var root: View = window.decorView
        for (i in viewPathIndices) {
            if (root is ViewGroup) {
                // An index past the last child returns null; for example, index 3 with three
                // children.
                if (i > root.childCount - 1) {
                    return null
                }
                root = root.getChildAt(i)
            }
        }
        return root
    }
    return null
}

private val NUMBER_PATTERN = Regex("[0-9]+")

// Parses the numbers in an action id into view path indices
internal fun String?.parsePathIndices(): IntArray? {
    return this?.let {
        // Each run of digits becomes one index; for example, "a12b3" yields [12, 3]. Runs too
        // large for an Int are dropped.
        NUMBER_PATTERN.findAll(this)
            .map(IndexExtractor)
            .filterNotNull()
            .toList().toIntArray()
    }
}

private object IndexExtractor : (MatchResult) -> Int? {
    override fun invoke(result: MatchResult) = result.value.toIntOrNull()
}
