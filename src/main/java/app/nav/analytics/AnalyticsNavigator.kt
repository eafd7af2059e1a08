/*
 * Pairs a text input holder with a StoreCoreUseCase-based navigation object, both built from one
 * Dependency. The Dependency passed to the constructor is what get() returns, and navigation's
 * initializer reads navigator, command and query through get(). The input's validator accepts only
 * non-blank text, and analyticsAction is handed to the use case as its dataFactory.
 */
package app.nav.analytics

import app.di2.DependencyProvider
import app.state.ValidInputEntity
import app.store.search.StoreCoreUseCase
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory

/**
 * 入力処理とナビゲーションを保持するクラス
 */
class AnalyticsNavigator<NavCallback>(
    private val dependency: AnalyticsNavigator.Dependency<NavCallback>,
    analyticsAction: (AnalyticsDataFactory) -> Unit,
) : DependencyProvider<AnalyticsNavigator.Dependency<NavCallback>> {

    /**
     * This returns the constructor property, which is already set when property initializers run,
     * so navigation below can call get() while it is being built.
     */
    override fun get(): Dependency<NavCallback> = dependency

    /** 入力処理ロジック */
    val input:ValidInputEntity.Factory<String> = ValidInputEntity.Factory(
        inputValues = "",
        validator = { !it.isBlank() }
    )

    /** ナビゲーション */
    val navigation: StoreCoreUseCase<NavCallback> = StoreCoreUseCase(
        dependencies = StoreCoreUseCase.Dependencies(
            navigator = get().navigator,
            command = get().command,
            query = get().query
        ),
        dataFactory = analyticsAction,
    )

    /**
     *
     * 依存関係
     *
     * @property navigator ナビゲータ
     * @property command コマンド
     * @property query クエリ
     */
    data class Dependency<NavCallback>(
        val navigator: Navigator<NavCallback>,
        val command: Command<NavCallback>,
        val query: Query,
    )

    /**
     * ナビゲータ
     */
    interface Navigator<NavCallback>: StoreCoreUseCase.Navigator<NavCallback>


    /**
     * コマンド
     */
    interface Command<NavCallback> : StoreCoreUseCase.Command<NavCallback>


    /**
     * クエリ
     */
    interface Query : StoreCoreUseCase.Query
}
