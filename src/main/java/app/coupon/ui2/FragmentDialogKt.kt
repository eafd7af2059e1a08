/*
 * Wraps caller-supplied Compose content for a Fragment in a scaffold whose top bar shows a title
 * plus optional back and close buttons, inside SystemPaddingLayout. The two view builders pass a
 * view id and a composable to the aliased createComposeView import, and that composable calls
 * showTitledDialog. Back and close callbacks default to the hosting activity's onBackPressed.
 */
package app.coupon.ui2

import android.view.View
import androidx.annotation.StringRes
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.compose.ui.SystemPaddingLayout
import ui.fragment.createComposeView as composeInFragment
import kotlin.random.Random
import app.dropdown.TopAppBar

@Composable
fun Fragment.showTitledDialog(
    title: String,
    showBackButton: Boolean,
    showCloseButton: Boolean = false,
    onBack: () -> Unit = { requireActivity().onBackPressed() },
    onClose: () -> Unit = { requireActivity().onBackPressed() },
    content: @Composable () -> Unit) {
    SystemPaddingLayout {
        Scaffold(
            topBar = {
                TopAppBar(title, showBackButton, showCloseButton, onBack, onClose)
            },
            content = { content() }
        )
    }
}

fun Fragment.createComposeView(
    showBackButton : Boolean,
    @StringRes titleId: Int?=null,
    onBack: () -> Unit = { requireActivity().onBackPressed() },
    content: (@Composable () -> Unit)
): View {
    // The title's resource id doubles as the view id when one is given
    val viewId = titleId ?: Random.nextInt()
    // Without a resource id the bar gets an empty title; with one, the string is resolved once,
    // when the view is built.
    val title = titleId?.let{getString(titleId)}?:""
    return composeInFragment(viewId) {
        // onClose is not forwarded and showCloseButton keeps its false default, so this path never
        // shows a close button.
        showTitledDialog(title=title, showBackButton, onBack = onBack) {
            content()
        }
    }
}

fun Fragment.createTitledComposeView(
    showBackButton : Boolean,
    title : String,
    showCloseButton: Boolean = false,
    content: (@Composable () -> Unit)
): View {
    // The view id here is always random, since no string resource is passed.
    return composeInFragment(Random.nextInt()) {
        // No onBack is forwarded, so back and close both fall back to the activity's
        // onBackPressed.
        showTitledDialog(title=title, showBackButton, showCloseButton, content = content)
    }
}
