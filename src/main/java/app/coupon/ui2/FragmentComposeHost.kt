/*
 * Builds a fragment's Compose view through ui.fragment.createComposeView. The content is placed
 * either inside a titled dialog frame with back and close handlers or, when there is no title,
 * inside a layout padded away from the system bars.
 */
package app.coupon.ui2

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.compose.ui.SystemPaddingLayout
import jp.co.my.sunshine.city.R
import ui.fragment.createComposeView as composeInFragment

/**
 * onClose and onBack both default to the activity's onBackPressed, so unless overridden they
 * behave identically.
 */
fun Fragment.createComposeView(
    resId: Int = R.string.coupon_detail_title,
    hasTitle: Boolean = true,
    hasBackButton: Boolean = true,
    onClose: () -> Unit = {
        requireActivity().onBackPressed()
    },
    onBack: () -> Unit = {
        // 戻るボタンを押したときの動作
        requireActivity().onBackPressed()
    },
    content: @Composable () -> Unit
): View {
    // resId is passed both to the host call and to stringResource, which turns it into the
    // displayed title text.
    return composeInFragment(resId) {
        // Compose's own window insets need no provider (accompanist's ProvideWindowInsets).
        DialogBody(
            this@createComposeView,
            stringResource(resId),
            hasTitle,
            hasBackButton,
            onBack,
            onClose,
            content
        )
    }
}

/** The titled dialog frame, or the content alone within the system bars when hasTitle is false. */
@Composable
fun DialogBody(
    fragment: Fragment,
    title: String,
    hasTitle: Boolean,
    hasBackButton: Boolean,
    onBack: () -> Unit,
    onClose: () -> Unit,
    content: @Composable () -> Unit,
) = if (hasTitle) fragment.showTitledDialog(title, hasBackButton, true, onBack, onClose, content)
    else SystemPaddingLayout { content() }
