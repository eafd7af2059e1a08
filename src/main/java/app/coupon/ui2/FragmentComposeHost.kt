package app.coupon.ui2

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.common.CommonStrings
import app.compose.ui.composeInFragment
import com.google.accompanist.insets.ProvideWindowInsets

/**
 * By default onClose and onBack both trigger the activity's back press, so they behave alike
 * unless overridden.
 */
fun Fragment.createComposeView(
    resId: Int = CommonStrings.RESOURCE_STRING_DIALOG_TITLE_COUPON_DETAIL,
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
    // resId is used both here and as the title text below.
    return composeInFragment(resId) {
        ProvideWindowInsets(windowInsetsAnimationsEnabled = true) {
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
}
