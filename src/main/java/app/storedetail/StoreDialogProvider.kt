/*
 * Provides two composable confirmation dialogs built on ConfirmDialog.confirmDialog. Each returns
 * the MutableState<Boolean> that controls its visibility. Implementers supply a context and view
 * model pair, which the coupon dialog uses to post analytics. Both dialogs pass their positive
 * actions straight through, and both negative actions close the dialog first.
 */
package app.storedetail

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import viewmodel.BaseViewModel
import app.carousel.ConfirmDialog
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogCoupon
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.store.response.StoreDetail

interface StoreDialogProvider {
    /**
     * This is called again for each coupon logged by the cancel action, so the pair is read at
     * click time rather than when the dialog is composed.
     */
    fun getContextFactory(): Pair<Context, BaseViewModel<*>>

    @Composable
    fun couponCancelDialog(
        couponList: () -> List<Coupon>?,
        onPositive: (MutableState<Boolean>) -> Unit
    ): MutableState<Boolean> {
        return ConfirmDialog.confirmDialog(
            title = stringResource(R.string.coupon_cancel_dialog_title),
            message = stringResource(R.string.coupon_cancel_dialog_message),
            negativeAction = { dialog ->
                dialog.value = false
                couponList.invoke()?.forEach { coupon ->
                    getContextFactory().let { (context, analytics) ->
                        analytics.analyticsDispatcher.post(context, LogCoupon(AnalyticsEventType.cancel_coupon, coupon))
                    }
                }
            },
            positiveAction = onPositive
        )
    }

    @Composable
    fun storeConfirmDialog(
        storeDetail: () -> StoreDetail?,
        onPositive: (MutableState<Boolean>) -> Unit
    ): MutableState<Boolean> {
        // Unlike couponCancelDialog, the negative action here posts no analytics event.
        return ConfirmDialog.confirmDialog(
            title = stringResource(R.string.store_confirm_dialog_title),
            message = stringResource(R.string.store_confirm_dialog_message),
            negativeAction = { dialog ->
                dialog.value = false
                storeDetail.invoke()
            },
            positiveAction = onPositive
        )
    }
}
