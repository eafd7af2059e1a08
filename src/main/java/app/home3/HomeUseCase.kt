/*
 * Groups a navigator, command and query into a Dependency, which get hands back unchanged through
 * DependencyProvider. isNeedFirstTutorial returns false for missing or guest authentication.
 * Otherwise it compares the authenticated userId with the id from Query.getUserId and returns true
 * when they differ or when no stored id exists. Callers supply Command and Query; tutorialState
 * starts at false.
 */
package app.home3

import app.di2.DependencyProvider
import app.state.RequestStore
import app.state.UiState
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.home.response.ResponseHome
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HomeUseCase<NavCallback> constructor(
    val dependency: Dependency<NavCallback>,
) : DependencyProvider<HomeUseCase.Dependency<NavCallback>> {
    override fun get() = dependency

    data class Dependency<NavCallback> constructor(
        val navigator: Navigator<NavCallback>,
        val command: Command<NavCallback>,
        val query: Query,
    )

    val tutorialState = MutableStateFlow(false)

    suspend fun isNeedFirstTutorial(authenticationData: AuthenticationData?): Boolean {

        //未認証 false
        if (authenticationData == null || authenticationData.isGuest) {
            return false
        }

        // 現在のuserIDが取得できない場合はtrue
        val result = dependency.query.getUserId()?.run {
            this != authenticationData.userId
        } ?: true

        return result
    }

    interface Command<NavCallback> {
        suspend fun execute(tutorialUserId: Int?)
        fun runWhenSuccess(onSuccess: suspend () -> Unit)
    }

    interface Query {
        fun home(): RequestStore<StateFlow<UiState<ResponseHome>>, Any>
        suspend fun getUserId(): Int?
    }

    interface Navigator<NavCallback>

}
