/*
 * Shows a store's details for citizen-service search results by filling in the hooks of
 * AbstractStoreDetailFragment. The store ID comes from navigation arguments, and store data comes
 * from a CitizenSearchViewModel that is shared across the host activity. The coupon and
 * store-detail callbacks are bundled into action objects that route to navigation destinations.
 * Login opens the electronic stamp screen, and going back clears the shared filter-sheet flag.
 */
package jp.syteren.presentation.view.store.citizen.fragment

import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import viewmodel.BaseViewModel
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.store.type.StoreTabType
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import util.callPhone
import browser.openInBrowser
import callback.CitizenServiceCallback
import app.navigation6.DetailSearchCitizenFragmentArgs
import app.navigation6.DetailSearchCitizenFragmentDirections
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment
import app.storedetail.AbstractStoreDetailFragment
import app.store.search.StoreCoreUseCase
import citizenservice.CitizenSearchViewModel

/**
 * 市民サービス詳細検索用詳細画面 Fragment
 */
class DetailSearchCitizenFragment : AbstractStoreDetailFragment() {

    /** 親Activity共通viewModel */
    private val searchViewModel by activityViewModels<CitizenSearchViewModel> {
        // The instance is scoped to the host activity, so sibling fragments share it; this factory
        // runs only when the activity has no CitizenSearchViewModel yet.
        BaseViewModel.Factory {
            // requireActivity() throws if the fragment is not attached, so searchViewModel must
            // first be read after attachment.
            CitizenSearchViewModel(requireActivity().application, CitizenServiceCallback)
        }
    }

    /** 引数の店舗ID */
    override val storeId: Int by lazy {
        // The arguments are parsed on the first read of storeId; lazy caches the Int for later
        // reads.
        val args: DetailSearchCitizenFragmentArgs by navArgs()
        args.storeId
    }

    override val defaultTab: StoreTabType
        get() = StoreTabType.CitizenService

    /**
     * This reads the navigator of the shared view model, so this fragment sees the same store data
     * and filter-sheet state as its sibling fragments.
     */
    override val storeDataSource: StoreCoreUseCase<(Activity) -> Unit>
        get() = searchViewModel.navigator.navigation

    /**
     * The custom getter builds a new CouponAction on every read, and each one captures this
     * fragment for navigation.
     */
    override val couponAction: CouponAction get() {
        // The lambdas are passed by position: favorite toggle, coupon screen opened from the
        // pair's two values, then the coupon selection.
        return CouponAction(
            { coupon -> couponFavorite(coupon) },
            { entry ->
                DetailSearchCitizenFragmentDirections.toDialogCitizenDetails(entry.first, entry.second)
                    .navigateFromFragment(this)
            },
            {
                // This goes back with toBack and the POP_UP transition instead of opening a new
                // screen.
                DetailSearchCitizenFragmentDirections.toBack()
                    .navigateFromFragment(this, NavTransition.POP_UP)
            }
        )
    }

    override val storeDetailAction: StoreDetailAction get() {
        // Positional order is favorite, floor map page, floor map in the browser, then phone call.
        return StoreDetailAction(
            { detail -> storeFavorite(detail) },
            { url ->
                DetailSearchCitizenFragmentDirections.toNavFloorWebView(
                    url
                ).navigateFromFragment(this)
            },
            { url -> openInBrowser(requireContext(), url) },
            { phone -> callPhone(phone) }
        )
    }

    /**
     * A getter is used because stampAction is declared later and is still null during
     * construction; a plain initializer here would capture that null.
     */
    override val loginAction: () -> Unit get() = stampAction

    /**
     * The flag lives in the activity-scoped view model, so the cleared value is what the previous
     * fragment reads after returning.
     */
    override fun beforeBackPressed() {
        // フラグをfalseに戻す
        searchViewModel.navigator.navigation.filterSheetVisible.flow.value.update { false }
    }

    /** 市民サービス電子印面画面表示 Navigation */
    private val stampAction: () -> Unit = {
        findNavController().navigate(
            DetailSearchCitizenFragmentDirections.toNavElectronicStamp(
                ElectronicStampScreenType.CitizenServiceStamp(
                    ViewAnalyticsType.search_top
                )
            )
        )
    }
}
