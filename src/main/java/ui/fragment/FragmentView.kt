/*
 * Wraps composable content in a ComposeView that fills its parent and carries the given view id;
 * requireContext throws when the fragment has no context.
 */
package ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

fun Fragment.createComposeView(
    fragmentId: Int,
    content: @Composable () -> Unit
): View {
    val context = requireContext()
    return ComposeView(context).apply {
        id = fragmentId

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )

        setContent(content)
    }
}
