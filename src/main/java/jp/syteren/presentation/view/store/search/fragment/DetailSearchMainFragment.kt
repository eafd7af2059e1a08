package jp.syteren.presentation.view.store.search.fragment

import android.app.Activity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.storedetail.AbstractStoreDetailFragment

import app.store.search.StoreCoreUseCase

import app.ui.search.SearchViewModel

import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType

import app.nav.args.ActionDetailSearchMainDirections
import app.nav.args.DetailSearchMainFragmentArgs

import lh.NavigationHolder

import app.navigation.compose.NavTransition
import app.navigation.compose.navigateFromFragment

import th.ViewModelFactories

import ti.callPhone
import ti.copy

class DetailSearchMainFragment : AbstractStoreDetailFragment() {

    /**
     * Lazy for the same reason as any navArgs read: the arguments exist only after the fragment is
     * set up.
     */
    override val storeId: Int by lazy {
        val args: DetailSearchMainFragmentArgs by navArgs()
        args.storeId
    }

    /**
     * Activity-scoped, so this fragment shares the search state and navigation holder with the
     * other search fragments in the activity.
     */
    private val viewModel: SearchViewModel by activityViewModels {
        ViewModelFactories.LambdaFactory {
            SearchViewModel(requireActivity().application, NavigationHolder)
        }
    }

    // 電子スタンプ画面へ遷移
    override val stampScreenAction: () -> Unit = {
        findNavController()
            .navigate(
                ActionDetailSearchMainDirections.toElectronicStamp(
                    ElectronicStampScreenType.CitizenServiceStamp(
                        baseScreenViewAnalyticsType = ViewAnalyticsType.search_top
                    )
                )
            )
    }

    override fun getPopUpTrigger(): StoreCoreUseCase<(Activity) -> Unit> = viewModel.navigation.popUpTrigger

    /**
     * Runs on every resume, so a pop-up flag left true earlier is cleared whenever this screen
     * comes back.
     */
    override fun onResumeAction() {
        // フラグを false に更新
        viewModel.navigation.popUpTrigger
            .showState.input.value.update { false }
    }

    /**
     * A getter, so each read builds a new action set bound to the current fragment.
     */
    override val action: StoreDetailAction
        get() = StoreDetailAction(
            storePicFavoriteAction = ::storeFavorite,
            goVisitMap = {
                navigateFromFragment(direction = ActionDetailSearchMainDirections.toVisitMap(uri = it), this)
            },
            copyToClip = {
                requireContext().copy(charSequence = it)
            },
            callPhone = this::callPhone
        )

    /**
     * workGoMaps takes a pair whose first and second values are passed to the maps direction in
     * that order. Only showAbout uses the POP_UP transition.
     */
    override val couponAction: CouponAction
        get() = CouponAction(
            couponFavoriteAction = ::couponFavorite,
            workGoMaps = {
                navigateFromFragment(
                    direction = ActionDetailSearchMainDirections.toGoMaps(
                        it.first,
                        it.second
                    ),
                    this
                )
            },
            showAbout = {
                navigateFromFragment(
                    direction = ActionDetailSearchMainDirections.toAbout(),
                    this,
                    NavTransition.POP_UP
                )
            }
        )
}
