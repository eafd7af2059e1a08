/*
 * Shows one store's details, opened from a deep link, in a Compose screen that handles coupon
 * selection, favorites, the floor map, links, phone calls, and a stamp screen or store
 * confirmation dialog. Two view models scoped to the deep link navigation graph share the state:
 * couponViewModel loads the store detail and holds the isHandled flag, while storeViewModel holds
 * the coupon use state and the selected coupon. Once the coupon cancel dialog confirms, isHandled
 * is set and navigation moves on, so any later onResume of this fragment backs out.
 */
package jp.syteren.presentation.view.store.deepLink.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import ag.CouponDialogProvider
import ah.R
import app.deeplink.DeepLinkStoreDirections
import app.deeplink.StoreDetailFragmentArgs
import app.storedetail.StoreDialogProvider
import ch.DefaultStoreCallback
import app.store.detail.StoreDetailViewModel as CouponViewModel
import ui.fragment.createComposeView as composeInFragment
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.coupon.ui2.showTitledDialog as TitledScreen
import app.ui.store2.storeDetailContent as StoreDetailScreen
import app.navigation.compose.NavTransition
import navigation.navigateFromActivity
import navigation.navigateFromFragment
import app.nav.NavigationViewModel
import viewmodel.BaseViewModel
import util.callPhone
import browser.openInBrowser as openBrowser
import app.api2.AppApiClient
import app.store.search.StoreCoreUseCase
import app.coupon3.CouponUseCase

class DeepLinkStoreDetailFragment : Fragment(), StoreDialogProvider, CouponDialogProvider {

    /**
     * Scoped to the deep_link_store_navigation graph, so every destination in that graph shares
     * this instance while the graph is on the back stack.
     */
    private val couponViewModel: CouponViewModel by navGraphViewModels(R.id.deep_link_store_navigation) {
        BaseViewModel.Factory {
            CouponViewModel(requireActivity().application, DefaultStoreCallback)
        }
    }

    /**
     * The navigator's route pops this fragment first and then navigates to the default destination
     * from the activity, so the store detail does not stay on the back stack.
     */
    private val storeViewModel: NavigationViewModel by navGraphViewModels(R.id.deep_link_store_navigation) {
        BaseViewModel.Factory {
            NavigationViewModel(requireActivity().application, object : CouponUseCase.Navigator<(Activity) -> Unit> {
                override val route: (Activity) -> Unit = {
                    findNavController().popBackStack()
                    DeepLinkStoreDirections.defaultAction().navigateFromActivity(it)
                }
            })
        }
    }

    /**
     * Opens the electronic stamp screen as a citizen service stamp, with qr_store as its analytics
     * source.
     */
    private val stampDialog: () -> Unit = {
        DeepLinkStoreDirections.electronicStampAction(
            ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.qr_store)
        ).navigateFromFragment(this)
    }

    override fun onResume() {
        super.onResume()
        // Leave the screen once the flow has been completed elsewhere
        if (couponViewModel.navigator.isHandled) {
            // Checked in onResume so a return to this fragment after the flow has finished closes
            // it at once.
            requireActivity().onBackPressed()
        }
    }

    /**
     * Builds the store confirmation, coupon cancel and coupon dialog states for one store, in the
     * order that onCreateView destructures.
     */
    @Composable
    private fun rememberDialogStates(
        storeId: Int
    ): Triple<MutableState<Boolean>, MutableState<Boolean>, MutableState<Coupon?>> {
        val storeDialog = storeConfirmDialog(
            { couponViewModel.navigator.get().query.queryStoreDetail(storeId).store.value.data },
            { couponViewModel.navigator.loadStore(storeId).stateFlow.value.send() }
        )
        val couponUseDialog = couponCancelDialog(
            { runBlocking { storeViewModel.navigator.selectingCoupon.first() } },
            {
                // Set before navigating, so onResume backs out if the user returns to this
                // fragment.
                couponViewModel.navigator.isHandled = true
                DeepLinkStoreDirections.defaultAction().navigateFromFragment(this, NavTransition.POP_UP)
            }
        )
        val couponDialog = rememberCouponDialog(storeViewModel)
        return Triple(storeDialog, couponUseDialog, couponDialog)
    }

    /**
     * Gives the dialog provider interfaces this fragment's context, together with storeViewModel
     * as their view model.
     */
    override fun getContextFactory(): Pair<Context, BaseViewModel<*>> =
        Pair(requireContext(), storeViewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeInFragment(R.id.deep_link_store_detail_compose) {
            val args: StoreDetailFragmentArgs by navArgs()
            // collectAsState recomposes the screen each time the store detail flow emits, for
            // example when loading finishes.
            val storeDetail = couponViewModel.navigator.get().query.queryStoreDetail(args.getStoreId()).store.collectAsState()
            // The title uses the store name once detail data has loaded.
            TitledScreen(storeDetail.value.data?.name ?: "", false, true) {
                val (storeDialog, couponUseDialog, couponDialog) = rememberDialogStates(args.getStoreId())
                // Read as a snapshot value, so any change in coupon use state recomposes the
                // content below.
                val couponState = storeViewModel.navigator.couponUseState.flow.collectAsState().value
                StoreDetailScreen(
                    couponState,
                    storeDetail.value.data,
                    CouponAction(
                        { coupon ->
                            if (coupon != null) {
                                // A null coupon is ignored, and nothing is selected.
                                storeViewModel.navigator.get().command.select(coupon)
                            }
                        },
                        {
                            // The pair's two values are passed as the coupon details arguments.
                            DeepLinkStoreDirections.couponDetailsAction(it.first, it.second)
                                .navigateFromFragment(this@DeepLinkStoreDetailFragment)
                        }
                    ),
                    remember(couponUseDialog) { { couponUseDialog.value = true } },
                    StoreDetailAction(
                        { detail ->
                            if (detail != null) {
                                (couponViewModel.navigator.get().command as? StoreCoreUseCase.Command<*>)?.changeStoreFavorite(detail)
                            }
                        },
                        {
                            // With no floor map URL, tapping does nothing.
                            storeDetail.value.data?.floorMapUrl?.let { floorMapUrl ->
                                DeepLinkStoreDirections.webViewAction(floorMapUrl)
                                    .navigateFromFragment(this@DeepLinkStoreDetailFragment)
                            }
                        },
                        { openBrowser(requireContext(), it) },
                        this@DeepLinkStoreDetailFragment::callPhone
                    ),
                    {
                        // In the server's digital stamp mode (1, as on the coupon detail), the stamp
                        // screen opens directly and the store dialog is skipped.
                        if (AppApiClient.canUseDigitalStamp == 1) {
                            // When canUseDigitalStamp is 1, the store confirmation dialog is never
                            // shown.
                            stampDialog()
                        } else {
                            // Otherwise, the store confirmation dialog opens from the state built
                            // in rememberDialogStates.
                            storeDialog.value = true
                        }
                    }
                )
            }
        }
    }
}
