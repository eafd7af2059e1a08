package ag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import jp.syteren.domain.entity.core.coupon.response.Coupon
import re.CouponUseDialog
import viewmodel.BaseViewModel

/** The coupon dialog of a store screen. */
interface CouponDialogProvider {
    /** Shows the coupon put into the returned state; its button closes the dialog. */
    @Composable
    fun rememberCouponDialog(viewModel: BaseViewModel<*>): MutableState<Coupon?> {
        val coupon = remember(viewModel) { mutableStateOf<Coupon?>(null) }
        coupon.value?.let { CouponUseDialog(listOf(it)) { coupon.value = null } }
        return coupon
    }
}
