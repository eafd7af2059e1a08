/*
 * Runs the stamp screen's server actions on top of StoreDetailCommandImpl. Finishing a stamp
 * animation goes straight to the stamp list repository. Drawing a lottery and reporting a fish
 * animation each build a LantaRioCommand from a request function object and a dispatch callback.
 * The callbacks use the shared stampQueryImpl to refresh data before calling onSuccess, and
 * drawLottery also posts analytics logs.
 */
package app.stamp

import android.app.Activity
import android.content.Context
import app.analytics.dispatch.FirebaseKarteDispatcher
import app.api2.AppApiClient
import app.state.UiState
import app.store.StoreDetailCommandImpl
import app.usecase.StampCommand
import lantario.LantaRioCommand
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.stamp.dto.LogResult
import jp.syteren.domain.entity.stamp.dto.LogReward
import jp.syteren.domain.entity.stamp.request.RequestBenefitAcquisition
import jp.syteren.domain.entity.stamp.request.RequestFishAnimationExecuted
import jp.syteren.domain.entity.stamp.request.RequestStampAnimationExecuted
import jp.syteren.domain.entity.stamp.response.Benefit
import jp.syteren.domain.entity.stamp.response.ResponseBenefitAcquisition
import jp.syteren.domain.entity.stamp.type.StampGiftDistributeType
import jp.syteren.domain.entity.stamp.type.StampLotteryResultType
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * [StampCommand.ActionCommand]のインプリメンテーション
 */
class StampCommandImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val stampQueryImpl: StampQueryImpl
) : StoreDetailCommandImpl(context , coroutineScope),
    StampCommand.ActionCommand<(Activity) -> Unit> {
    /**
     * スタンプアニメーションが実行されたことを通知する
     */
    override fun stampAnimationExecuted(
        requestStampAnimationExecuted: RequestStampAnimationExecuted,
        onSuccess: () -> Unit
    ) {
        // The repository receives onSuccess unchanged, so this method adds no refresh of its own.
        stampQueryImpl.stampListRepository.finishStampAnimation(requestStampAnimationExecuted, onSuccess)
    }

    /**
     * 特典の取得を送信し、抽選結果を返す
     */
    override fun drawLottery(
        id: Int,
        stampGift: Benefit,
        onSuccess: (UiState<StampLotteryResultType>) -> Unit
    ) {
        LantaRioCommand(
            DrawLotteryFunction,
            LantaRioCommand.dispatch({ result ->
                stampQueryImpl.getBenefitGroups(id).refresh()

                // Builds up to two logs: the reward log always, and the lottery result log only
                // for Lottery gifts whose response has a result. Null entries are skipped when
                // posting.
                listOf(
                    LogReward(
                        analyticsEventType = AnalyticsEventType.apply_stamp_reward,
                        benefit = stampGift
                    ),
                    if (stampGift.stampGiftDistributeType == StampGiftDistributeType.Lottery) {
                        result.benefitAcquisition?.result?.let {
                            LogResult(
                                analyticsEventType = AnalyticsEventType.lottery_result,
                                benefit = stampGift,
                                isRewardAcquired = it
                            )
                        }
                    } else {
                        null
                    }
                ).forEach { log ->
                    log?.let { FirebaseKarteDispatcher.post(context, it) }
                }

                // Maps the result to the first StampLotteryResultType whose isAcquisition equals
                // it; for example, a true result picks the first constant with isAcquisition true.
                // With no result or no match, onSuccess is not called.
                result?.benefitAcquisition?.result?.let {
                    StampLotteryResultType.values()
                        .firstOrNull { stampLotteryResultType ->
                            stampLotteryResultType.isAcquisition == it
                        }
                }?.let {
                    onSuccess(UiState(it))
                }
            }, coroutineScope, stampGift)
        )
    }

    /**
     * Posts the fish animation notice through LantaRioCommand.
     */
    override fun fishAnimationExecuted(
        requestFishAnimationExecuted: RequestFishAnimationExecuted,
        onSuccess: () -> Unit
    ) {
        LantaRioCommand(
            FishAnimationFunction,
            LantaRioCommand.dispatch({
                // The stamp list refresh is started before onSuccess, so the caller is notified
                // after the refresh call.
                stampQueryImpl.stampListRepository.refresh()
                onSuccess()
            }, coroutineScope, requestFishAnimationExecuted)
        )
    }

    /**
     * Returns a suspend lambda rather than calling the API, so the POST happens only when that
     * lambda is invoked. A null benefit or null id yields null, so no request is built.
     */
    private object DrawLotteryFunction :
        (Benefit?) -> (suspend () -> Response<ResponseBenefitAcquisition>)? {
        override fun invoke(benefit: Benefit?): (suspend () -> Response<ResponseBenefitAcquisition>)? {
            return benefit?.id?.let { benefitId ->
                {
                    AppApiClient.service.postBenefitAcquisition(
                        RequestBenefitAcquisition(
                            benefitId
                        )
                    )
                }
            }
        }
    }

    /**
     * Same shape as DrawLotteryFunction, but the request object itself is sent as the body; a null
     * request yields null.
     */
    private object FishAnimationFunction
        : (RequestFishAnimationExecuted?) -> (suspend () -> Response<ResponseMessage>)? {
        override fun invoke(requestFishAnimationExecuted: RequestFishAnimationExecuted?): (suspend () -> Response<ResponseMessage>)? {
            return requestFishAnimationExecuted?.let {
                {
                    AppApiClient.service.postFishAnimationExecuted(
                        it
                    )
                }
            }
        }
    }
}
