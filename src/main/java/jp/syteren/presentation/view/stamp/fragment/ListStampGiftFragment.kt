/*
 * Shows the gift groups of one stamp card as a titled Compose list, and opens the coupon detail
 * screen when a gift is picked. The card id comes from the navigation arguments. The groups come
 * from the navigator's query store on the activity-scoped NavigationViewModel, collected as state
 * so the list redraws on every emission. A picked gift's required stamp count and id travel with
 * the card id to the detail destination.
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

import app.popup2.PopupFactory

import viewmodel.BaseViewModel

import jp.syteren.domain.entity.stamp.dto.StampGiftListAction

import navigation3.NavigationViewModel

import navigation.navigateFromFragment

import app.coupon.ui2.createTitledComposeView

import qg.ListStampFragmentDirections
import qg.ListStampGiftFragmentArgs

import stampres.R

import app.coupon.ui.BenefitGroupList

class ListStampGiftFragment : Fragment() {
    /**
     * Scoped to the activity, so this fragment shares one NavigationViewModel with its sibling
     * screens. The factory runs only when the activity has none yet.
     */
    private val viewModel by activityViewModels<NavigationViewModel> {
        BaseViewModel.Factory {
            NavigationViewModel(requireActivity().application, PopupFactory)
        }
    }
    private val argsViewModel by navArgs<ListStampGiftFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createTitledComposeView(
        title = getString(R.string.stamp_gift_header_title),
        showBackButton = true,
    ) {
        // The query is keyed by the same stamp card id that the detail screen later uses to find
        // the chosen gift again.
        BenefitGroupList(
            viewModel.navigator.get().query
                .getBenefitGroups(argsViewModel.stampCardId)
                .store
                .collectAsState()
                .value,
            StampGiftListAction(
                { (requiredStampsCount, giftId) ->
                    ListStampFragmentDirections.toCouponDetail(
                        stampCardId = argsViewModel.stampCardId,
                        requiredStampsCount = requiredStampsCount,
                        giftId = giftId,
                    ).navigateFromFragment(this@ListStampGiftFragment)
                }
            ),
        )
    }
}
