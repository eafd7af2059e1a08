/*
 * Shows one stamp gift as a coupon benefit card, located through the stamp card id, required stamp
 * count and gift id from the navigation arguments. It reads the same benefit-group store as the
 * gift list, picks the group by stamp count and then the benefit by id. It draws only the title
 * bar while either is missing. Card actions copy text or open store details carrying all three
 * ids. Dialog actions navigate, post analytics or ask the navigator's commander to draw a lottery.
 */
package jp.syteren.presentation.view.stamp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

import clipboard.copyToClipboard

import app.popup2.PopupFactory

import app.stamp.ui.rememberBenefitDialog

import viewmodel.BaseViewModel

import jp.syteren.domain.entity.core.coupon.dto.CouponDetailAction
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.domain.entity.stamp.dto.StampGiftAction

import navigation3.NavigationViewModel

import navigation.navigateFromFragment

import app.coupon.ui2.createTitledComposeView

import qg.StampGiftCouponDetailDirections
import qg.StampGiftCouponDetailFragmentArgs

import stampres.R

import app.coupon.ui.CouponBenefitCard

class StampGiftCouponDetailFragment : Fragment() {
    private val viewModel by activityViewModels<NavigationViewModel> {
        BaseViewModel.Factory {
            NavigationViewModel(requireActivity().application, PopupFactory)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createTitledComposeView(
        title = getString(R.string.stamp_gift_detail_header_title),
        showBackButton = true,
    ) {
        // Collecting the store as state means each emission recomposes this block, so both lookups
        // below run again against fresh data. If several groups share a stamp count, the first one
        // wins.
        val couponState: StampGiftCouponDetailFragmentArgs by navArgs()
        // The group whose required stamp count matches the selected gift
        val stampGiftState = viewModel.navigator.get().query
            .getBenefitGroups(couponState.stampCardId)
            .store
            .collectAsState()
            .value.data
            ?.firstOrNull { it.requiredStampsCount == couponState.requiredStampsCount }
            ?: return@createTitledComposeView

        // Returning early leaves the screen empty below the title until a group with a benefits
        // list containing this gift id arrives.
        val giftInfo = stampGiftState.benefits?.firstOrNull {
            it.id == couponState.giftId
        } ?: return@createTitledComposeView

        // The store-details callback forwards its argument as storeId, together with the card id,
        // stamp count and gift id from the arguments.
        CouponBenefitCard(
            giftInfo,
            CouponDetailAction(
                { requireContext().copyToClipboard(it) },
                { couponId ->
                    StampGiftCouponDetailDirections.toStoreDetails(
                        storeId = couponId,
                        stampCardId = couponState.stampCardId,
                        requiredStampsCount = couponState.requiredStampsCount,
                        giftId = couponState.giftId
                    ).navigateFromFragment(this@StampGiftCouponDetailFragment)
                },
            ),
            rememberBenefitDialog(
                stampGiftState.stampGiftProductType(),
                StampGiftAction(
                    {
                        // Opens the main activity with the aquarium control type. The coupon-list
                        // callback below does the same with a different type.
                        StampGiftCouponDetailDirections.toMainActivity(
                            MainActivityControlType.ShowAquarium
                        ).navigateFromFragment(this@StampGiftCouponDetailFragment)
                    },
                    {
                        // Goes back through the activity's own back handling instead of a
                        // navigation direction.
                        requireActivity().onBackPressed()
                    },
                    {
                        StampGiftCouponDetailDirections.toMainActivity(
                            MainActivityControlType.ShowCouponList
                        ).navigateFromFragment(this@StampGiftCouponDetailFragment)
                    },
                ),
                { data ->
                    viewModel.analyticsDispatcher.post(
                        requireContext(),
                        data,
                    )
                },
                { benefit, action ->
                    viewModel.navigator.get().commander.drawLottery(
                        couponState.stampCardId,
                        benefit,
                        action,
                    )
                }
            ),
        )
    }
}
