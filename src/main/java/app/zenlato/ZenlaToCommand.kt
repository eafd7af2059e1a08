/*
 * Turns QR-code actions into API calls: stamp acquisition and store detail lookup each build a
 * LantaRioCommand from a request factory and a NormalApiContext holding the success callback,
 * scope and input. Errors first pass a status-specific handler that writes a title and message to
 * the caller's StateFlow, then default server error handling. Store detail success also navigates
 * to the store and runs the callback's activity action.
 */
package app.zenlato

import android.app.Activity
import android.content.Context

import app.api.NormalApiContext
import app.api2.AppApiClient
import app.qr.QrCodeHandler
import app.callatec.R
import app.callatec.UiActionDispatcher
import app.state.UiState
import app.store.StoreDetailNavigator
import lantario.LantaRioCommand

import jp.syteren.domain.entity.core.store.response.ResponseStoreDetail
import jp.syteren.domain.entity.qr.request.RequestZenlaTo
import jp.syteren.domain.entity.qr.response.ResponseStampAcquisition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

import retrofit2.Response

/**
 * Runs each request through LantaRioCommand on coroutineScope. Only the chosen HTTP status
 * publishes a title and message pair to errorMessageStore; other failures use the shared fallback.
 */
class ZenlaToCommand(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : QrCodeHandler.Command<(Activity) -> Unit> {
    /**
     * Posts requestZenlaTo and wraps the response in UiState for onSuccess. A null parameter
     * produces no request block.
     */
    override fun acquireStamp(
        requestZenlaTo: RequestZenlaTo,
        errorMessageStore: MutableStateFlow<Pair<String, String?>?>,
        onSuccess: (UiState<ResponseStampAcquisition>) -> Unit
    ) {
        // The factory gets the parameter stored in the NormalApiContext and returns a suspend
        // block, so the post happens only when that block is invoked.
        LantaRioCommand(
            { parameter ->
                parameter?.let { stamp ->
                    suspend { AppApiClient.service.postStampAcquisition(stamp) }
                }!!
            },
            NormalApiContext<ResponseStampAcquisition, RequestZenlaTo>(
                { acquisition -> onSuccess(UiState(acquisition)) },
                coroutineScope,
                requestZenlaTo
            ).withFallbacks(
                { apiContext ->
                    // A 400 response carries the message to show to the user
                    createErrorHandler(400, apiContext, errorMessageStore) {
                        // The title is a fixed resource while the message is the server's parsed
                        // text, so a 400 body with message "X" publishes the server error title
                        // with "X".
                        Pair(context.getString(R.string.server_error_title), it)
                    }
                },
                { LantaRioCommand.defaultServerErrorHandling(it, false) }
            )
        )
    }

    /**
     * Fetches a store's detail, shows it when the store is present, and passes benefit presence to
     * onSuccess, whose returned action runs on an activity.
     */
    override fun openStoreDetail(
        storeId: Int,
        errorMessageStore: MutableStateFlow<Pair<String, String?>?>,
        onSuccess: (UiState<Boolean>) -> ((Activity) -> Unit)?
    ) {
        LantaRioCommand(
            { parameter ->
                parameter?.let { id ->
                    suspend {
                        // Authentication and service are read when the block runs, not when the
                        // command is built.
                        val authenticationData = AppApiClient.authentication
                        // A missing authentication record counts as not logged in, like a guest;
                        // only a non-guest record uses the member endpoint.
                        val isLoggedIn = authenticationData != null && !authenticationData.isGuest
                        val api = AppApiClient.service
                        // Guests use a separate endpoint
                        if (isLoggedIn) api.getStoreDetail(id) else api.getStoreDetailGuest(id)
                    }
                }!!
            },
            NormalApiContext<ResponseStoreDetail, Int>(
                { detail ->
                    detail?.store?.let { store ->
                        StoreDetailNavigator.showStoreDetail(store)
                    }

                    // onSuccess gets isExistBenefit's result, or null when the detail or its store
                    // is null; a null returned action does nothing.
                    UiActionDispatcher.runOnActivity { activity ->
                        onSuccess(UiState<Boolean>(detail?.store?.isExistBenefit()))?.invoke(activity)
                    }
                },
                coroutineScope,
                storeId
            ).withFallbacks(
                { apiContext ->
                    // A 404 response shows a fixed message instead of the server's
                    createErrorHandler(404, apiContext, errorMessageStore) {
                        // Both strings come from resources and the server's message is ignored,
                        // but the body must still parse with a message for anything to be
                        // published.
                        Pair(
                            context.getString(R.string.server_error_title),
                            context.getString(R.string.store_detail_error_message)
                        )
                    }
                },
                { LantaRioCommand.defaultServerErrorHandling(it, false) }
            )
        )
    }

    /** Publishes the parsed server error message when the response has [specificErrorCode]. */
    private fun <Res, Req> createErrorHandler(
        specificErrorCode: Int,
        normalApiContext: NormalApiContext<Res, Req>,
        errorMessageStore: MutableStateFlow<Pair<String, String?>?>,
        errorMessageFactory: (String) -> Pair<String, String?>
    ): suspend (Response<Res>, String) -> Unit =
        LantaRioCommand.defaultErrorHandling(normalApiContext) { _: Activity, res: Response<Res>, json: String ->
            res.takeIf { it.code() == specificErrorCode }?.let {
                // If the status differs, the JSON does not parse, or it has no message, the store
                // is left unchanged.
                LantaRioCommand.parseErrorMessage(json)?.message?.let { message ->
                    errorMessageStore.value = errorMessageFactory(message)
                }
            }
        }
}
