package app.home

import android.app.Activity
import android.content.Context
import app.api2.ApiClient
import app.home3.HomeUseCase
import app.callatec.ViewTypeRegistry
import lantario.LantaRioCommand
import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.core.type.LocalDataKey
import kotlinx.coroutines.CoroutineScope

class HomeCommandImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : HomeUseCase.Command<(Activity) -> Unit> {
    override suspend fun updateLatestTutorialUserId(tutorialUserId: Int?) {
        // Only positive ids are stored
        tutorialUserId?.takeIf { 0 < it }?.run {
            // Inside this block plain this is ViewTypeRegistry, so the id must be referenced as
            // this@run.
            with(ViewTypeRegistry) {
                LocalDataKey.Int.TutorialUserId.saveValue(context, this@run)
            }
        }
    }

    /**
     * The ResponseMessage body is not passed on; onSuccess is called with no arguments.
     */
    override fun checkAuthState(onSuccess: suspend () -> Unit) {
        LantaRioCommand(
            { ApiClient.service::getAuthCheck },
            LantaRioCommand.dispatchWithoutRequest<ResponseMessage>(
                coroutineScope,
                onSuccess = { onSuccess() }
            )
        )
    }
}
