/*
 * Holds the dependencies of a stamp feature and records the animation events shown for each stamp
 * card. The Dependency supplies a navigator, a command and a query; get returns it, and navigation
 * is built once from those three parts. recordAnimationEvent appends to per-card lists held in a
 * StateFlow, so observers of events see each accepted change as a new map.
 */
package app.stamp3

import android.app.Activity
import android.net.Uri
import app.di2.DependencyProvider
import logging.AppLog
import app.state.IOActionEntity as IoActionEntity
import app.state.RequestStore
import app.state.UiState
import app.store.navigation.CitizenServiceNavigation
import app.store.navigation.CitizenServiceNavigation.StoreCommand
import app.store.navigation.CitizenServiceNavigation.StoreNavigator
import app.store.navigation.CitizenServiceNavigation.StoreQuery
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import jp.syteren.domain.entity.stamp.request.RequestFishAnimationExecuted
import jp.syteren.domain.entity.stamp.request.RequestStampAnimationExecuted
import jp.syteren.domain.entity.stamp.response.Benefit
import jp.syteren.domain.entity.stamp.response.BenefitGroup
import jp.syteren.domain.entity.stamp.response.ResponseStampCardList
import jp.syteren.domain.entity.stamp.type.StampAnimationEventType
import jp.syteren.domain.entity.stamp.type.StampLotteryResultType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class StampAnimationController<NavCallback>(private val dependency: Dependency<NavCallback>) :
    DependencyProvider<StampAnimationController.Dependency<NavCallback>> {

    /**
     * Data class whose three overrides are also handed to the
     * CitizenServiceNavigation.Dependencies constructor.
     */
    data class Dependency<NavCallback>(
        override val navigator: Navigator<NavCallback>,
        override val command: Command<NavCallback>,
        override val query: Query,
    ) : CitizenServiceNavigation.Dependencies<NavCallback>(navigator, command, query)

    override fun get(): Dependency<NavCallback> = dependency

    /**
     * Navigator for this feature.
     */
    interface Navigator<NavCallback> : StoreNavigator<NavCallback> {
    }

    /**
     * Command for this feature.
     */
    interface Command<NavCallback> : StoreCommand<NavCallback> {

        fun showLotteryResult(
            stampCardId: Int,
            benefit: Benefit,
            onResult: (UiState<StampLotteryResultType>) -> Unit
        )

        fun onStampAnimationExecuted(
            requestStampAnimationExecuted: RequestStampAnimationExecuted,
            onDone: () -> Unit,
        )

        fun onFishAnimationExecuted(
            requestFishAnimationExecuted: RequestFishAnimationExecuted,
            onDone: () -> Unit,
        )

        /**
         * onResult returns an optional action that runs with an Activity as receiver and takes a
         * Uri.
         */
        fun requestPermission(
            permission: String,
            onResult: (UiState<Boolean>) -> (Activity.(Uri) -> Unit)?
        )

    }

    /**
     * Query for this feature.
     */
    interface Query : StoreQuery {
        fun stampCardListRequest(): RequestStore<StateFlow<UiState<ResponseStampCardList>>, Any>
        fun benefitGroupsRequest(stampCardId: Int):
                RequestStore<StateFlow<UiState<List<BenefitGroup>>>, Any>

    }

    /**
     * Builds a new Dependencies from the same navigator, command and query rather than passing
     * dependency itself.
     */
    val navigation: CitizenServiceNavigation<NavCallback> = CitizenServiceNavigation(
        CitizenServiceNavigation.Dependencies(get().navigator, get().command, get().query)
    )

    // <editor-fold desc="StampAnimationHolders">

    private val animationHolders = ConcurrentHashMap<
            Int,
            IoActionEntity.IoActionHolder<StampLotteryResultType>
            >()

    // </editor-fold>

    /**
     * Recorded animation events per stamp card.
     */
    private val mutableEvents = MutableStateFlow<MutableMap<Int, MutableList<StampAnimationEventType>>>(
        LinkedHashMap()
    )
    val events: StateFlow<Map<Int, List<StampAnimationEventType>>> = mutableEvents

    fun recordAnimationEvent(
        stampCardId: Int,
        stampAnimationEventType: StampAnimationEventType
    ) {
        // A call that finds another in progress returns at once, and its event is dropped, not
        // queued.
        if (!atomic.compareAndSet(false, true)) return
        val map = mutableEvents.value
        // For a card with no events yet, getOrPut puts an empty list into the current map and
        // latestEvent is null.
        val eventList = map.getOrPut(stampCardId) { mutableListOf() }
        val latestEvent = eventList.lastOrNull()
        val isSame = latestEvent?.javaClass == stampAnimationEventType.javaClass
        // An event is taken only if its class differs from the last one and its prevEventType
        // lists that last class, or null for a first event. For example, after A a second A is
        // refused, and B is taken only if B's prevEventType contains A's class.
        val canRecord = !isSame && stampAnimationEventType.prevEventType.contains(latestEvent?.javaClass)
        // The new value is a fresh map with a fresh list cut by takeLast(7): with seven events
        // stored, an eighth drops the oldest.
        if (canRecord) {
            AppLog.debug("ProgressStampAnimation::stampCardId:$stampCardId::stampAnimationEventType:$stampAnimationEventType")
            // Only the seven most recent events are kept.
            mutableEvents.value = (mutableEvents.value + (stampCardId to (eventList + stampAnimationEventType).takeLast(7).toMutableList())).toMutableMap()
        }
        atomic.set(false)
    }

    /**
     * Flag that keeps recordAnimationEvent to one caller at a time.
     */
    private val atomic = AtomicBoolean(false)
}
