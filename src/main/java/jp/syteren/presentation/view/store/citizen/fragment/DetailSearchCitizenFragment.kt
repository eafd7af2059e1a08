package jp.syteren.presentation.view.store.citizen.fragment

import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import factory.ViewModelFactory
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.store.type.StoreTabType
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import launcher.callPhone
import launcher.openUrl
import app.search.SearchModule
import app.navigation6.DetailSearchCitizenFragmentArgs
import app.navigation6.DetailSearchCitizenFragmentDirections
import app.navigation.compose.NavTransition
import navigator.navigateFromFragment
import app.storedetail.AbstractStoreDetailFragment
import app.store.search.StoreCoreUseCase
import viewmodel.SearchViewModel

/**
 * 市民サービス詳細検索用詳細画面 Fragment
 */
class DetailSearchCitizenFragment : AbstractStoreDetailFragment() {

    /** 親Activity共通viewModel */
    private val searchViewModel by activityViewModels<SearchViewModel> {
        // The instance is scoped to the host activity, so sibling fragments share it; this factory
        // runs only when the activity has no SearchViewModel yet.
        ViewModelFactory.Factory {
            SearchViewModel(requireActivity().application, SearchModule)
        }
    }

    /** 引数の店舗ID */
    private val storeId: Int by lazy {
        // Arguments are read once, on first access, and the value is kept for the fragment's
        // lifetime.
        val args: DetailSearchCitizenFragmentArgs by navArgs()
        args.storeId
    }

    override fun getDefaultTab(): StoreTabType {
        return StoreTabType.CitizenService
    }

    override fun getStoreId(): Int {
        return storeId
    }

    override fun getStoreDataSource(): StoreCoreUseCase<Activity.() -> Unit> {
        // This returns the activity-scoped use case, so its state outlives this fragment.
        return searchViewModel.store.useCase
    }

    override fun getCouponAction(): CouponAction {
        // The lambdas are passed by position: favorite toggle, coupon screen opened from the
        // pair's two values, then login.
        return CouponAction(
            { coupon -> couponFavorite(coupon) },
            { entry ->
                DetailSearchCitizenFragmentDirections.actionToCoupon(entry.first, entry.second)
                    .navigateFromFragment(this)
            },
            {
                DetailSearchCitizenFragmentDirections.actionToLogin()
                    .navigateFromFragment(this, NavTransition.POP_UP)
            }
        )
    }

    override fun getStoreDetailAction(): StoreDetailAction {
        // Positional order is favorite, store detail by id, URL, then phone call.
        return StoreDetailAction(
            { detail -> storeFavorite(detail) },
            { id ->
                DetailSearchCitizenFragmentDirections.actionToDetail(
                    id
                ).navigateFromFragment(this)
            },
            { url -> requireContext().openUrl(url) },
            { phone -> callPhone(phone) }
        )
    }

    override fun getLoginAction(): () -> Unit {
        return stampAction
    }

    override fun beforeBackPressed() {
        // フラグをfalseに戻す
        searchViewModel.store.useCase.state.flag.value.update { false }
    }

    /** 市民サービス電子印面画面表示 Navigation */
    private val stampAction: () -> Unit = {
        findNavController().navigate(
            DetailSearchCitizenFragmentDirections.actionToElectronicStamp(
                ElectronicStampScreenType.CitizenServiceStamp(
                    ViewAnalyticsType.search_top
                )
            )
        )
    }
}
