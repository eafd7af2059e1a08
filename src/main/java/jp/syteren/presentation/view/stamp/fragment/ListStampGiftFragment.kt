package jp.syteren.presentation.view.stamp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

import di.StampModule

import factory.ViewModelFactory

import jp.syteren.domain.entity.stamp.dto.StampGiftListAction

import navigation3.NavigationViewModel

import routing.navigateFromFragment

import screen.createTitledComposeView

import qg.ListStampFragmentDirections
import qg.ListStampGiftFragmentArgs

import stampres.R

import app.coupon.ui.BenefitGroupList

class ListStampGiftFragment : Fragment() {
    /**
     * The factory runs only when the activity holds no NavigationViewModel yet; otherwise the
     * instance shared with the activity's other fragments is reused.
     */
    private val viewModel by activityViewModels<NavigationViewModel> {
        ViewModelFactory.Producer {
            NavigationViewModel(requireActivity().application, StampModule)
        }
    }
    private val argsViewModel by navArgs<ListStampGiftFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createTitledComposeView(
        title = getString(R.string.stamp_gift_header_title),
        enableBottomPadding = true,
    ) {
        // The list recomposes on each emission for the card in the args. A tapped entry yields the
        // required stamp count and gift id, which the detail screen uses to find the same group
        // and gift again.
        BenefitGroupList(
            state = viewModel.navigator
                .navigator.group()
                .getBenefitGroups(argsViewModel.stampCardId)
                .flow
                .collectAsState()
                .value,
            action = StampGiftListAction(
                onNavigateToBenefitDetails = { (requiredStampsCount, giftId) ->
                    ListStampFragmentDirections.actionListStampDestinationToStampGiftCouponDetail(
                        cardId = argsViewModel.stampCardId,
                        requiredStampsCount = requiredStampsCount,
                        giftId = giftId,
                    ).navigateFromFragment(this@ListStampGiftFragment)
                }
            ),
        )
    }
}
