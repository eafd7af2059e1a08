/*
 * Reads the current home data from the home store and opens the worker popup, passing whether that
 * home marks a worker.
 */
package jp.syteren.app.fragment

import app.home.navigation.NavigationActions
import app.navigation.compose.NavTransition
import navigation.navigateFromFragment

/** ホーム情報の worker 判定を渡してポップアップへ遷移する。 */
internal class WorkerPopupAction(
    private val fragment: HomeFragment,
) : () -> Unit {
    override fun invoke() {
        val home = fragment.homeDependencies().navigator().homeUseCase().store().home().state().value.data
        // Null home data gives false instead of failing, so the popup still opens.
        val isWorker = home != null && home.isWorker()
        navigateFromFragment(
            NavigationActions.workerPopup(isWorker),
            fragment,
            NavTransition.POP_UP,
        )
    }
}
