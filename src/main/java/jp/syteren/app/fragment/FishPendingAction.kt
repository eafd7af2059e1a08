/*
 * Clears the pending fish popup state, sets two aquarium navigator flags, then navigates from the
 * home fragment to the aquarium screen.
 */
package jp.syteren.app.fragment

import androidx.compose.runtime.MutableState
import app.home.navigation.NavigationActions
import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.aquarium.type.isNeedAquariumAcquired
import navigation.navigateFromFragment

/** 保留中の魚の情報をクリアしてアクアリウム画面へ遷移する。 */
internal class FishPendingAction(
    private val fragment: HomeFragment,
) : (MutableState<Pair<FishType, Boolean>?>) -> Unit {
    /**
     * 保留中の魚の種類をアクアリウム側へ渡して遷移する
     */
    fun handleFishPending(popupState: MutableState<Pair<FishType, Boolean>?>) {
        val pair = popupState.value
        val fishType = pair?.first
        // The fish type is read before the state is set to null, because clearing first would lose
        // it. A null state yields a null fish type.
        popupState.value = null
        val aquariumUseCase = fragment.aquariumDependencies().navigator()
        aquariumUseCase.isFromHome().value = true
        // True only when a fish was pending and isNeedAquariumAcquired returns true, so a null
        // pair gives false.
        aquariumUseCase.needsAquariumAcquired().value = fishType?.isNeedAquariumAcquired() == true
        navigateFromFragment(
            NavigationActions.toAquarium(),
            fragment,
        )
    }

    override fun invoke(state: MutableState<Pair<FishType, Boolean>?>) = handleFishPending(state)
}
