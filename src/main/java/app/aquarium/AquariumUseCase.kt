/*
 * Turns a fish-list query and two alert flags into aquarium display state. The fish store and the
 * user's selection combine into the aquarium type to show. That type and the fish data give the
 * fish grouped by aquarium. The grouping and both flags decide whether a new aquarium was acquired
 * and whether the alert dialog shows.
 */
package app.aquarium

import app.di2.DependencyProvider
import app.state.InputEntity
import app.state.RequestStore
import app.state.UiState
import jp.syteren.domain.entity.aquarium.type.AquariumType
import jp.syteren.domain.entity.aquarium.type.FishType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

class AquariumUseCase<NavCallback>(
    private val dependency: Dependency<NavCallback>,
) : DependencyProvider<AquariumUseCase.Dependency<NavCallback>> {

    interface Navigator<NavCallback>
    interface Command<NavCallback>
    interface Query {
        val fishStateFlow: RequestStore<StateFlow<UiState<List<FishType>>>, Any>
    }

    data class Dependency<NavCallback>(
        val navigator: Navigator<NavCallback>,
        val command: Command<NavCallback>,
        val query: Query,
    )

    /**
     * The property initializers below call this, so the flows they combine come from the
     * dependency given to the constructor.
     */
    override fun get(): Dependency<NavCallback> = dependency

    /** 拡張取得を通知済みか */
    val hasAcquiredAlert = MutableStateFlow(false)

    /** 通知ダイアログを消去済みか */
    val isAlertDismissed = MutableStateFlow(false)

    /** アクアリウムの変更 */
    val selectedType = InputEntity.Factory<AquariumType?>(null)

    /** 表示する水槽種類 */
    val initialDisplayType: Flow<AquariumType> = combine(
        get().query.fishStateFlow.store,
        selectedType.flow,
    ) { fishState, selectInput ->
        selectInput.valueProvider.invoke() ?: selectInitialType(fishState.data)
    }

    /** 水槽ごとの魚リスト */
    val groupedFish: Flow<Map<AquariumType, List<FishType>>?> = combine(
        get().query.fishStateFlow.store,
        initialDisplayType,
    ) { fishState, _ ->
        fishState.data?.let { AquariumType.groupedFish(it) }
    }

    /** 拡張取得をしたか */
    val isAcquiredNewAquariumType: Flow<Boolean> = combine(
        hasAcquiredAlert,
        isAlertDismissed,
        groupedFish,
    ) { hasAcquired, isDismissed, fishData ->
        // true when some aquarium has no fish yet
        hasAcquired && isDismissed && fishData?.any { it.value.isNullOrEmpty() } == true
    }

    /** ダイアログを表示するか */
    val isShowingAcquiredAlert: Flow<Boolean> = combine(
        hasAcquiredAlert,
        isAcquiredNewAquariumType,
    ) { hasAcquired, isAcquired ->
        hasAcquired && !isAcquired
    }

    /** 初期表示の水槽種類を取得 */
    private fun selectInitialType(fishTypeList: List<FishType>?): AquariumType {
        // This runs only when no type is selected. It reads isAlertDismissed when the flow emits,
        // and since that flag is not a combine input, changing it alone does not re-emit
        // initialDisplayType.
        val base = AquariumType.selectInitialDisplay(fishTypeList)
        return if (isAlertDismissed.value) {
            // After dismissal this steps back one type: a base at ordinal 2 gives the type at
            // ordinal 1, while ordinal 0 looks up index -1, gets null and keeps base.
            AquariumType.values().getOrNull(base.ordinal - 1) ?: base
        } else {
            base
        }
    }
}
