/*
 * Supplies an announcement list by requesting it through the injected query, filtering it by a
 * debounced search text and a toggled category, and reporting searches and category choices to the
 * analytics callback. Each refreshTrigger value builds a new list request, and flatMapLatest
 * follows only the newest request's state. filteredInfoList combines the debounced search, the
 * selected category and the latest list state, and yields null while that state has no
 * announcements. Both result flows are cold, so every collector starts its own request chain.
 */
package app.info2

import android.app.Activity
import android.net.Uri
import app.di2.DependencyProvider
import app.state.InputEntity
import app.state.InputSource
import app.state.RequestStore
import app.state.UiState
import app.store.navigation.CitizenServiceNavigation
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogFilter
import jp.syteren.domain.entity.core.analytics.LogSearch
import jp.syteren.domain.entity.info.request.RequestListInfo
import jp.syteren.domain.entity.info.responce.Announcement
import jp.syteren.domain.entity.info.responce.AnnouncementCategory
import jp.syteren.domain.entity.info.responce.ResponseDetailInfo
import jp.syteren.domain.entity.info.responce.ResponseListInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

/**
 * Info機能のユースケース
 */
class InfoUseCase<NavCallback>(
    private val dependency: Dependency<NavCallback>,
    private val analyticsAction: (AnalyticsDataFactory) -> Unit,
) : DependencyProvider<InfoUseCase.Dependency<NavCallback>> {

    override fun get(): Dependency<NavCallback> = dependency

    /**
     * 依存性
     */
    data class Dependency<NavCallback>(
        override val navigator: Navigator<NavCallback>,
        override val command: Command<NavCallback>,
        override val query: Query,
    ) : CitizenServiceNavigation.Dependencies<NavCallback>(navigator, command, query)

    interface Navigator<NavCallback> : CitizenServiceNavigation.StoreNavigator<NavCallback>

    interface Command<NavCallback> : CitizenServiceNavigation.StoreCommand<NavCallback> {
        fun downloadPdf(url:String,action: (UiState<Boolean>) -> Activity.(filePath: Uri) -> Unit)
    }

    interface Query : CitizenServiceNavigation.StoreQuery {
        /**
         * Each call yields a fresh request store; responseListFlow calls it once per refresh
         * trigger value and then collects that store's state flow.
         */
        fun createListRequest(requestListInfo: RequestListInfo): RequestStore<StateFlow<UiState<ResponseListInfo>>, Any>
        fun createDetailRequest(infoId: Int): RequestStore<StateFlow<UiState<ResponseDetailInfo>>, Any>
    }

    /**
     * Uses the same navigator, command and query as this use case; the dependency constructor
     * property is already set when this initializer runs, so get() is usable here.
     */
    val navigationHelper = CitizenServiceNavigation(
        CitizenServiceNavigation.Dependencies(get().navigator, get().command, get().query)
    )

    /**
     * 検索テキスト
     */
    val searchText: InputEntity.Factory<String> = InputEntity.Factory("")

    /**
     * Passes a search value on only after it stays unchanged for SEARCH_DEBOUNCE_MILLIS and logs
     * that value, so typing "abc" quickly logs one search. It runs only inside filteredInfoList,
     * whose flowOn moves the logging to Dispatchers.Default, and it must stay declared above that
     * property because property initializers run in order.
     */
    private val searchTextLogging: Flow<InputSource<String>> =
        searchText.flow
            .debounce(SEARCH_DEBOUNCE_MILLIS)
            .onEach { origin ->
                val value = origin.valueProvider()
                analyticsAction(LogSearch(analyticsEventType = AnalyticsEventType.search_news, searchWord = value))
            }


    /**
     * リフレッシュトリガー
     */
    val refreshTrigger = MutableStateFlow(true)

    /**
     * 選択カテゴリー
     */
    val selectedCategory: InputEntity.Factory<AnnouncementCategory?> = InputEntity.Factory(null)

    /**
     * レスポンスリスト
     */
    val responseListFlow: Flow<UiState<ResponseListInfo>> =
        InfoRequestFlow(
            refreshTrigger = refreshTrigger,
            useCase = this
        )
            .flatMapLatest { store ->
                store.store
            }

    /**
     * フィルタリングしたお知らせリスト
     */
    val filteredInfoList: Flow<List<Announcement>?> =
        combine(
            searchTextLogging, selectedCategory.flow, responseListFlow
        ) { nameInput, categoryInput, uiState ->
            uiState.data?.announcements?.filter { announcement ->
                matchesSearchAndCategory(nameInput.valueProvider(), categoryInput.valueProvider(), announcement)
            }
        }.flowOn(Dispatchers.Default)

    /**
     * Selecting the category that is already selected clears the filter: with category 3 selected,
     * toggling 3 stores null and toggling 5 stores 5. When nothing is selected, it?.id is null, so
     * the new category is chosen unless its id is null too.
     */
    fun toggleCategory(announcementCategory: AnnouncementCategory) {
        selectedCategory.flow.value.update {
            val newCategory =
                if (it?.id != announcementCategory.id) {
                    announcementCategory
                } else {
                    null
                }

            logCategoryFilter(newCategory)

            newCategory
        }
    }

    /**
     * Sends a filter event only for a category with both an id and a name, as a one-pair list;
     * clearing the selection sends nothing.
     */
    private fun logCategoryFilter(category: AnnouncementCategory?) {
        val id = category?.id
        val categoryName = category?.name
        val values = if (id != null && categoryName != null) {
            listOf(id to categoryName)
        } else {
            null
        }

        if (values != null) {
            analyticsAction(LogFilter(analyticsEventType = AnalyticsEventType.filter_news, categoryList = values))
        }
    }

    /**
     * アナウンスメントが検索テキストと選択したカテゴリーの両方に一致するか
     */
    private fun matchesSearchAndCategory(searchText: String?, selectedCategory: AnnouncementCategory?, announcement: Announcement): Boolean {
        // A null category, or a null or blank search, lets every announcement through on that
        // side. Otherwise the category id must equal announcement.category and the name must
        // contain the text case-sensitively, so "tax" misses "Tax notice" and a null name never
        // matches.
        return (selectedCategory == null || selectedCategory.id == announcement.category)
            && (searchText == null || searchText.isBlank() || announcement.name?.contains(searchText) == true)
    }

    /**
     * リクエストフロー
     */
    private class InfoRequestFlow(
        private val refreshTrigger: Flow<Boolean>,
        private val useCase: InfoUseCase<*>,
    ) : Flow<RequestStore<StateFlow<UiState<ResponseListInfo>>, Any>> {
        /**
         * Collecting this flow collects the refresh trigger state flow, so each subscriber starts
         * from its current value and then gets one request per change.
         */
        override suspend fun collect(
            collector: FlowCollector<RequestStore<StateFlow<UiState<ResponseListInfo>>, Any>>,
        ) {
            refreshTrigger.collect(InfoRequestCollector(collector, useCase))
        }

        private class InfoRequestCollector(
            private val collector: FlowCollector<RequestStore<StateFlow<UiState<ResponseListInfo>>, Any>>,
            private val useCase: InfoUseCase<*>,
        ) : FlowCollector<Boolean> {
            /**
             * Every trigger value builds a new list request with isPickup set to that value, the
             * list screen's argument; the first collection sends true. A MutableStateFlow skips
             * values equal to the current one, so setting true twice in a row does not refetch.
             */
            override suspend fun emit(value: Boolean) {
                collector.emit(
                    useCase.get().query.createListRequest(RequestListInfo(isPickup = value)),
                )
            }
        }
    }
    companion object {
        /**
         * Quiet period, in milliseconds, that searchTextLogging waits after the last search
         * change.
         */
        private const val SEARCH_DEBOUNCE_MILLIS = 500L
    }

}
