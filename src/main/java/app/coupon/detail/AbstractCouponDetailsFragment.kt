/*
 * Shows one coupon, picked by the id in selectedCouponId, from the coupon store of a
 * NavigationViewModel that is shared across the activity, and reports each sighting of it to
 * analytics. The Compose content reads the store and the navigator's flows, then passes the
 * coupon's state holder and callbacks into CouponDetailContent. While a coupon is shown, a
 * back-press handler is registered that marks the coupon as cancelled. The use action hands off to
 * onCouponUsed or to the confirmation popup from couponCancelDialog, depending on the stamp mode.
 */
package app.coupon.detail

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.storedetail.StoreDialogProvider
import viewmodel.BaseViewModel
import jp.co.my.sunshine.city.R
import app.api2.AppApiClient
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.AnalyticsFragment
import jp.syteren.domain.entity.core.analytics.LogCoupon
import jp.syteren.domain.entity.core.coupon.dto.CouponDetailAction
import kotlinx.coroutines.flow.flow
import app.coupon.ui2.CouponDetailContent
import app.coupon.ui2.createComposeView
import app.coupon3.CouponUseCase
import util.copyTextToClipboard
import app.nav.NavigationViewModel

abstract class AbstractCouponDetailsFragment : Fragment(), AnalyticsFragment, StoreDialogProvider,
    ScannerHost {

    protected abstract val onCouponUsed: () -> Unit

    /**
     * Supplies a route that does nothing, which is what the view model factory below passes in.
     */
    private class ActivityCallbackHolder : CouponUseCase.Navigator<(Activity) -> Unit> {
        override val route: (Activity) -> Unit = {}
    }

    /**
     * The factory runs only when the activity has no NavigationViewModel yet; otherwise this
     * fragment reuses the existing one.
     */
    protected open val viewModel: NavigationViewModel by activityViewModels {
        BaseViewModel.Factory {
            NavigationViewModel(requireActivity().application, ActivityCallbackHolder())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createComposeView(true, R.string.coupon_detail_title) {
        // Starts as an empty list until the selector's flow emits.
        val coupons by viewModel.navigator.selectingCoupon.collectAsState(initial = listOf())
        var popupState =
            couponCancelDialog(
                { coupons },
                {
                    // Reads the selector's current state when the dialog calls back, not when the
                    // screen was composed.
                    viewModel.navigator.couponSelector.stateFlow.value.send.invoke()
                },
            )
        // Stays null when the store has no data or lacks the id, and then nothing is drawn.
        val coupon = viewModel.navigator.get().query.couponsFlow.store.collectAsState().value.let {
            it.data?.find { b -> b.id == selectedCouponId.first }
        }
        if (coupon != null) {
            val couponFlowProvider = viewModel.navigator.couponUseState.flow.collectAsState()
            // Keyed on the coupon, so a new coupon drops the old back callback before adding its
            // own.
            DisposableEffect(coupon) {
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    couponFlowProvider.value.update { it.changeCansel(coupon) }
                    // Turning itself off before calling onBackPressed lets the dispatcher pass the
                    // press to the next handler instead of this one again.
                    isEnabled = false
                    requireActivity().onBackPressed()
                }.let { callback -> onDispose { callback.remove() } }
            }
            Box {
                CouponDetailContent(
                    this,
                    coupon,
                    couponFlowProvider.value,
                    CouponDetailAction(onCodeCopied, onCouponIdChanged),
                    {
                        viewModel.navigator.get().command.select(coupon)
                    },
                    {
                        couponFlowProvider.value.update { it.changeSelecting(coupon) }
                        // Stamp mode 1 reports the coupon as used at once; any other value opens
                        // the confirmation popup instead.
                        if (AppApiClient.canUseDigitalStamp == 1) {
                            onCouponUsed()
                        } else {
                            popupState.value = true
                        }
                    },
                )
            }
        }
    }

    /**
     * Only first is used for matching here.
     */
    protected abstract val selectedCouponId: Pair<Int, String>

    protected abstract val onCouponIdChanged: ((Int) -> Unit)?

    protected open val onCodeCopied: ((String) -> Unit)?
        get() = copyToClipboard

    /**
     * Lazy, so one flow is built; each collector gets its own store collection, with an event on
     * every update that still holds the coupon.
     */
    override val analyticsDataFactory by lazy {
        flow<AnalyticsDataFactory> {
            viewModel.navigator.get().query.couponsFlow.store.collect {
                it.data?.find { b -> b.id == selectedCouponId.first }?.let {
                    emit(LogCoupon(AnalyticsEventType.present_coupon, it))
                }
            }
        }
    }

    /**
     * requireContext throws if the copy happens while the fragment is detached.
     */
    private val copyToClipboard: (String) -> Unit = { copyTextToClipboard(requireContext(), it) }
}
