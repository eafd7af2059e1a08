package app.coupon.ui2

import android.view.View
import androidx.annotation.StringRes
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import app.compose.ui.SystemPaddingLayout
import app.compose.ui.composeInFragment
import oj.c_2
import app.dropdown.TopAppBar

/**
 * Back and close both default to the activity's back press, so either button acts like the system
 * back key unless a caller overrides it.
 */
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
    content: (@Composable () -> Unit)
): View {
    // The title's resource id doubles as the view id when one is given
    val viewId = titleId ?: c_2.w.g()
    // Without a titleId the top bar is still drawn, just with an empty title.
    val title = titleId?.let{getString(titleId)}?:""
    return composeInFragment(this, viewId) {
        showTitledDialog(title=title, showBackButton) {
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
    // The view id here always comes from c_2.w.g(), since no string resource is passed.
    return composeInFragment(this, c_2.w.g()) {
        showTitledDialog(title=title, showBackButton, showCloseButton, content = content)
    }
}
