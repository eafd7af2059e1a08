/*
 * Reports to the stamp API that a fish's animation has run, passing the caller's callback on as
 * the success handler.
 */
package jp.syteren.app.fragment

import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.stamp.request.RequestFishAnimationExecuted

/** 魚のアニメーション実行済みを送信する。 */
internal class FishAnimationExecutedAction(
    private val fragment: HomeFragment,
) : (FishType, () -> Unit) -> Unit {
    /**
     * アニメーション実行済みを送信
     */
    private fun sendFishAnimationExecuted(fishType: FishType, onSuccess: () -> Unit) = with(fragment) {
        // The request carries a one-element list with only this fish type's responseId. onSuccess
        // is forwarded unchanged.
        stampDependencies().navigator().stampUseCase().api().postFishAnimationExecuted(
            RequestFishAnimationExecuted(listOf(fishType.responseId)),
            onSuccess,
        )
    }

    override fun invoke(fishType: FishType, onSuccess: () -> Unit) {
        sendFishAnimationExecuted(fishType, onSuccess)
    }
}
