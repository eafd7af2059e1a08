/*
 * Adapts the stamp command and query to the interfaces StampAnimationController and
 * StoreCoreUseCase expect. Most overrides forward to a differently named method on command or
 * query. The StoreCoreUseCase command members are delegated wholesale to command, and the
 * permission check reads the given context. StampGiftStoreNavigator builds the callback that opens
 * a store's citizen service use screen as a pop-up.
 */
package app.stamp3

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import app.navigation.compose.NavTransition
import app.navigation.directions.HomeDirections
import app.stamp.StampCommandImpl
import app.stamp.StampQueryImpl
import app.state.UiState
import app.store.search.StoreCoreUseCase
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.stamp.request.RequestFishAnimationExecuted
import jp.syteren.domain.entity.stamp.request.RequestStampAnimationExecuted
import jp.syteren.domain.entity.stamp.response.Benefit
import jp.syteren.domain.entity.stamp.type.StampLotteryResultType
import navigation.navigateFromActivity

/** The stamp area's command and query (StampCommandImpl, StampQueryImpl) under the names [StampAnimationController] calls. */
class StampAnimationSource(
    private val context: Context,
    private val command: StampCommandImpl,
    private val query: StampQueryImpl,
) : StampAnimationController.Command<(Activity) -> Unit>,
    StoreCoreUseCase.Command<(Activity) -> Unit> by command,
    StampAnimationController.Query {
    /**
     * Forwards to drawLottery, which passes the lottery result state to onResult.
     */
    override fun showLotteryResult(stampCardId: Int, benefit: Benefit, onResult: (UiState<StampLotteryResultType>) -> Unit) =
        command.drawLottery(stampCardId, benefit, onResult)
    /**
     * Forwards the executed stamp animation report; when onDone runs is up to
     * command.stampAnimationExecuted.
     */
    override fun onStampAnimationExecuted(requestStampAnimationExecuted: RequestStampAnimationExecuted, onDone: () -> Unit) =
        command.stampAnimationExecuted(requestStampAnimationExecuted, onDone)
    /**
     * Forwards the executed fish animation report in the same way.
     */
    override fun onFishAnimationExecuted(requestFishAnimationExecuted: RequestFishAnimationExecuted, onDone: () -> Unit) =
        command.fishAnimationExecuted(requestFishAnimationExecuted, onDone)
    /** Reports whether the app holds the permission. */
    override fun requestPermission(permission: String, onResult: (UiState<Boolean>) -> (Activity.(Uri) -> Unit)?) {
        // Only checks the current grant and shows no prompt. The value is true when
        // checkSelfPermission returns PERMISSION_GRANTED and false otherwise.
        onResult(UiState(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED))
    }
    override fun queryStoreDetail(storeId: Int) = query.getStoreDetail(storeId)
    /**
     * Returns the query's stampCardListProvider property itself rather than starting a request.
     */
    override fun stampCardListRequest() = query.stampCardListProvider
    override fun benefitGroupsRequest(stampCardId: Int) = query.getBenefitGroups(stampCardId)
}

/** After a citizen service use from a stamp gift's store, opens its use screen for the store as a pop-up. */
object StampGiftStoreNavigator : StampAnimationController.Navigator<(Activity) -> Unit> {
    /**
     * The returned lambda navigates only when it is run with an activity. The store id goes in
     * under "storeId", and POP_UP fades the screen in and out in place of the graph's animations.
     */
    override fun navigateToStore(storeId: Int): (Activity) -> Unit = { activity ->
        HomeDirections.directions(R.id.stamp_gift_use_citizen_service, "storeId" to storeId)
            .navigateFromActivity(activity, NavTransition.POP_UP)
    }
}
