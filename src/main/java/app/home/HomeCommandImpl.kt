/*
 * Saves a tutorial user id to local storage and starts an auth check whose success runs a
 * caller-supplied suspend callback in the given coroutine scope.
 */
package app.home

import android.app.Activity
import android.content.Context
import app.api2.AppApiClient
import app.home3.HomeUseCase
import app.callatec.LocalDataUtil
import lantario.LantaRioCommand
import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.core.type.LocalDataKey
import kotlinx.coroutines.CoroutineScope

class HomeCommandImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : HomeUseCase.Command<(Activity) -> Unit> {
    /**
     * A null, zero or negative id writes nothing, so any id stored earlier stays in place.
     */
    override suspend fun execute(tutorialUserId: Int?) {
        // Only positive ids are stored
        tutorialUserId?.takeIf { 0 < it }?.run {
            LocalDataUtil.putValue(LocalDataKey.Int.TutorialUserId, context, this)
        }
    }

    override fun runWhenSuccess(onSuccess: suspend () -> Unit) {
        // The auth-check endpoint goes in as a method reference, and the ResponseMessage passed to
        // the dispatcher's lambda is ignored, so onSuccess receives no response data.
        LantaRioCommand(
            { AppApiClient.service::getAuthCheck },
            LantaRioCommand.dispatchWithoutRequest<ResponseMessage>({ onSuccess() }, coroutineScope)
        )
    }
}
