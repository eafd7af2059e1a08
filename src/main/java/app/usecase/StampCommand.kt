/*
 * Declares the stamp feature's requests, each of which reports completion through a callback the
 * caller passes in.
 */
package app.usecase

import app.state.UiState
import jp.syteren.domain.entity.stamp.request.RequestFishAnimationExecuted
import jp.syteren.domain.entity.stamp.request.RequestStampAnimationExecuted
import jp.syteren.domain.entity.stamp.response.Benefit
import jp.syteren.domain.entity.stamp.type.StampLotteryResultType

interface StampCommand {
    /** The stamp feature's requests: animation notices and the benefit acquisition (lottery). */
    interface ActionCommand<NavCallback> {
        fun stampAnimationExecuted(request: RequestStampAnimationExecuted, onSuccess: () -> Unit)

        /**
         * Unlike the other two requests, its callback receives a value: the lottery result wrapped
         * in a UiState.
         */
        fun drawLottery(id: Int, stampGift: Benefit, onSuccess: (UiState<StampLotteryResultType>) -> Unit)

        fun fishAnimationExecuted(request: RequestFishAnimationExecuted, onSuccess: () -> Unit)
    }
}
