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
import ci.CouponViewModel
import app.compose.ui.composeInFragment
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.coupon.ui2.TitledScreen
import app.ui.store2.StoreDetailScreen
import app.navigation.compose.NavTransition
import app.navigation.compose.navigate
import app.nav.NavigationViewModel
import th.BaseViewModel
import ti.callPhone
import ti.openBrowser
import app.api2.AppSettings
import app.coupon3.CouponUseCase

class DeepLinkStoreDetailFragment : Fragment(), StoreDialogProvider, CouponDialogProvider {

    /**
     * Scoped to the deep-link store graph, so every fragment in that graph shares one instance
     * while the graph stays on the back stack.
     */
    private val couponViewModel: CouponViewModel by navGraphViewModels(R.id.deep_link_store_navigation) {
        BaseViewModel.Factory {
            CouponViewModel(requireActivity().application, DefaultStoreCallback)
        }
    }

    private val storeViewModel: NavigationViewModel by navGraphViewModels(R.id.deep_link_store_navigation) {
        BaseViewModel.Factory {
            NavigationViewModel(requireActivity().application, object : CouponUseCase.Callback {
                // Pops this screen first so that back from the coupon-used screen does not land on
                // the store detail again.
                override val onCouponUsed: (Activity) -> Unit = {
                    findNavController().popBackStack()
                    DeepLinkStoreDirections.deepLinkToCouponUsed().navigate(it)
                }
            })
        }
    }

    private val stampDialog: () -> Unit = {
        DeepLinkStoreDirections.deepLinkToStamp(
            ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.qr_store)
        ).navigate(this)
    }

    override fun onResume() {
        super.onResume()
        // Leave the screen once the flow has been completed elsewhere
        if (couponViewModel.useCase.isHandled) {
            requireActivity().onBackPressed()
        }
    }

    @Composable
    private fun rememberDialogStates(
        storeId: Int
    ): Triple<MutableState<Boolean>, MutableState<Boolean>, MutableState<Coupon?>> {
        // The lambdas read the current state value each time they are called, not a copy taken
        // here.
        val storeDialog = rememberStoreDetailDialog(
            { couponViewModel.useCase.store.query.detail(storeId).state.value.data },
            { couponViewModel.useCase.stampAction(storeId).state.value.execute() }
        )
        val couponUseDialog = rememberCouponUseDialog(
            { runBlocking { storeViewModel.useCase.coupons.first() } },
            {
                // Set the flag before navigating so that onResume closes this screen when the user
                // comes back from the coupon-used screen.
                couponViewModel.useCase.isHandled = true
                DeepLinkStoreDirections.deepLinkToCouponUsed().navigate(this, NavTransition.POP_UP)
            }
        )
        val couponDialog = rememberCouponDialog(storeViewModel)
        return Triple(storeDialog, couponUseDialog, couponDialog)
    }

    /**
     * Gives the dialog providers this fragment's context and the shared storeViewModel.
     */
    override val contextFactory: Pair<Context, BaseViewModel<*>>
        get() = Pair(requireContext(), storeViewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeInFragment(R.id.deep_link_store_detail_compose) {
            val args: StoreDetailFragmentArgs by navArgs()
            val storeDetail = couponViewModel.useCase.store.query.detail(args.storeId).state.collectAsState()
            // The title stays empty until the store detail has loaded.
            TitledScreen(storeDetail.value.data?.name ?: "", false, true) {
                val (storeDialog, couponUseDialog, couponDialog) = rememberDialogStates(args.storeId)
                val couponState = storeViewModel.useCase.couponList.state.collectAsState().value
                StoreDetailScreen(
                    couponState,
                    storeDetail.value.data,
                    CouponAction(
                        { coupon ->
                            if (coupon != null) {
                                // A null coupon is ignored.
                                storeViewModel.useCase.coupon.command.acquire(coupon)
                            }
                        },
                        {
                            DeepLinkStoreDirections.deepLinkToCouponDetail(it.first, it.second)
                                .navigate(this@DeepLinkStoreDetailFragment)
                        }
                    ),
                    remember(couponUseDialog) { { couponUseDialog.value = true } },
                    StoreDetailAction(
                        { detail ->
                            if (detail != null) {
                                couponViewModel.useCase.store.command.toggleFavorite(detail)
                            }
                        },
                        {
                            // Does nothing until the detail has loaded and has a floor map URL.
                            storeDetail.value.data?.floorMapUrl?.let { floorMapUrl ->
                                DeepLinkStoreDirections.deepLinkToFloorMap(floorMapUrl)
                                    .navigate(this@DeepLinkStoreDetailFragment)
                            }
                        },
                        { requireContext().openBrowser(it) },
                        this@DeepLinkStoreDetailFragment::callPhone
                    ),
                    {
                        // When stampMode is 1, the stamp screen opens directly and the store
                        // dialog is skipped.
                        if (AppSettings.current.stampMode == 1) {
                            stampDialog()
                        } else {
                            storeDialog.value = true
                        }
                    }
                )
            }
        }
    }
}
