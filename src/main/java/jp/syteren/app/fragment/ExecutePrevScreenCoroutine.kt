/*
 * Turns a MainActivityControlType value into home screen changes: it sets the shared tab state to
 * a HomeBottomTabType ordinal and, for some values, also prompts for an app update, refreshes
 * stamp cards or shows a fish reward dialog. The tab state and the fish reward state are owned by
 * the caller, so changes here show up wherever those states are read. A value that matches no
 * branch changes nothing.
 */
package jp.syteren.app.fragment

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import app.api.openInPlayStore
import lantario.LocalUpdateData
import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.domain.entity.home.type.HomeBottomTabType
import jp.syteren.domain.entity.stamp.response.ResponseStampCardList
import jp.co.my.sunshine.city.R
import app.state.UiState
import kotlinx.coroutines.flow.first

internal class ExecutePrevScreenCoroutine(
    private val tabState: MutableState<Int>,
    private val fragment: HomeFragment,
    private val fishRewardState: MutableState<Pair<FishType, Boolean>?>
) : suspend (Any) -> Unit {
    override suspend fun invoke(controlValue: Any) {
        when (controlValue) {
            MainActivityControlType.ShowHome -> {
                tabState.value = HomeBottomTabType.Home.ordinal
            }

            MainActivityControlType.ShowHomeWithCitizen -> {
                tabState.value = HomeBottomTabType.Home.ordinal
                // Stamp cards are refreshed only when no newer app version is available; otherwise
                // an update dialog is shown, whose positive button opens the Play Store and whose
                // negative button does nothing.
                if (!LocalUpdateData.isNewerVersionAvailable()) {
                    // launchWhenStarted holds the refresh back until the fragment is at least
                    // started.
                    fragment.lifecycleScope.launchWhenStarted { fragment.refreshStampCards() }
                } else {
                    val context = fragment.requireContext()
                    LocalUpdateData.showPromptUpdateDialog(
                        context,
                        R.string.update_prompt_use_citizen_service_title,
                        R.string.update_prompt_description,
                        onNegative = {},
                        onPositive = {
                            fragment.requireActivity().openInPlayStore()
                        }
                    )
                }
            }

            MainActivityControlType.ShowCouponList -> {
                tabState.value = HomeBottomTabType.Coupon.ordinal
            }

            MainActivityControlType.ShowStampCardList -> {
                tabState.value = HomeBottomTabType.Stamp.ordinal
                // The Stamp tab is selected in every case; the update prompt is added only when a
                // newer version exists, and no refresh happens here.
                if (LocalUpdateData.isNewerVersionAvailable()) {
                    val context = fragment.requireContext()
                    LocalUpdateData.showPromptUpdateDialog(
                        context,
                        R.string.update_prompt_use_citizen_service_title,
                        R.string.update_prompt_description,
                        onNegative = {},
                        onPositive = {
                            fragment.requireActivity().openInPlayStore()
                        }
                    )
                }
            }

            MainActivityControlType.ShowAquarium -> {
                // The home this control opens is a new one, so its stamp cards are fetched first.
                fragment.stampCards.refresh()
                // Suspends until the stamp card list emits a state with non-null data, so the
                // value read next comes from after the refresh.
                fragment.stampCardList.first { it.data != null }
                val stampCardListDto = (fragment.stampCardList
                    .value as UiState<ResponseStampCardList>)
                    .data
                // The fish dialog appears only when the list reports that only the fish reward
                // dialog is needed.
                if (stampCardListDto != null && stampCardListDto.isNeedOnlyFishRewardDialog()) {
                    stampCardListDto.showFishDialog { fishId ->
                        val fishType = FishType.getFishTypeById(fishId)
                        // An id that FishType does not recognise clears the reward state to null;
                        // a known one stores the type paired with true.
                        if (fishType == null) {
                            fishRewardState.value = null
                        } else {
                            fishRewardState.value = Pair(fishType, true)
                        }
                    }
                }
            }
        }
    }
}
