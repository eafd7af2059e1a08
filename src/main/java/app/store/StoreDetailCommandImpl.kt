/*
 * Runs store-detail actions: toggling a store's favorite flag through the API and mirroring it in
 * Realm, saving a detail, downloading a PDF with a storage-permission retry, and posting a
 * citizen-service request. Favorite toggles pass a non-guest check, then a per-store 500 ms
 * throttle kept in a map of last toggle times, before the request goes out. Each API call is
 * wrapped in a LantaRioCommand that pairs a request builder with a context holding success and
 * fallback handlers. Favorite fallbacks write the pre-request flag back to Realm before the
 * default error handling runs.
 */
package app.store

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import app.analytics.dispatch.FirebaseKarteDispatcher
import app.api.NormalApiContext
import app.api2.AppApiClient
import lantario.LantaRioCommand
import lantario.LantaRioCommand.Companion.restartApp
import app.realm.RealmStorage
import lantario.LocalAuthData
import app.db.RealmManager
import app.download.PdfDownloadRunner
import app.zenlato.ZenlaToCommand
import app.callatec.UiActionDispatcher
import app.state.UiState
import app.store.search.StoreCoreUseCase
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogStoreDetail
import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.core.store.request.RequestUseCitizenService
import jp.syteren.domain.entity.core.store.response.ResponseUseCitizenService
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.store.core.response.RequestStoreFavorite
import kotlinx.coroutines.CoroutineScope
import permissions.dispatcher.ktx.constructPermissionsRequest

open class StoreDetailCommandImpl(
    private val context: Context, private val coroutineScope: CoroutineScope
) : StoreCoreUseCase.Command<(Activity) -> Unit> {

    /**
     * Maps a store id to the time in milliseconds of its last accepted toggle; only accepted
     * toggles with a non-null id write here, and entries are not removed.
     */
    private var favoriteTimestamps = mutableMapOf<Int, Long>()
    private val localCache = ZenlaToCommand(context, coroutineScope)

    // A store's favorite may only be toggled again after more than 500 ms
    private fun canToggleFavorite(storeDetail: StoreDetail): Boolean =
        favoriteTimestamps[storeDetail.id]?.let { System.currentTimeMillis() - it > 500 } ?: true

    /**
     * Finds the row with the same id inside a Realm transaction and applies the edit to it; if no
     * row matches, nothing is changed, and the edit's return value is discarded.
     */
    private fun updateStoreDetail(storeDetail: StoreDetail, editStoreDetail: (StoreDetail) -> StoreDetail) {
        RealmManager.transaction {
            where(StoreDetail::class.java).equalTo("id", storeDetail.id).findFirst()?.let(editStoreDetail)
        }
    }

    override fun changeStoreFavorite(storeDetail: StoreDetail) {
        // A null authentication counts as a guest, so the toggle stops at the login dialog; the
        // dialog's second callback restarts the app from an activity.
        if (AppApiClient.authentication?.let { !it.isGuest } != true) {
            LocalAuthData.showGuestLoginDialog(context, {}, {
                UiActionDispatcher.runOnActivity { activity -> activity.restartApp() }
            })
            return
        }

        // Rejected toggles do not refresh the timestamp: with an accepted toggle at 1000 ms, one
        // at 1400 ms (400 ms later) is dropped, and one at 1600 ms (600 ms later) goes through.
        if (!canToggleFavorite(storeDetail)) return

        // A null id skips both the timestamp and the request.
        storeDetail.id?.let {
            favoriteTimestamps[it] = System.currentTimeMillis()
            fetchStoreFavorite(storeDetail)
        }
    }

    /** Keeps the detail in Realm. */
    override fun showStoreDetail(storeDetail: StoreDetail) = RealmStorage.save(storeDetail)

    private fun fetchStoreFavorite(storeDetail: StoreDetail) {
        // The endpoint follows the flag captured at call time: true calls delete, and false or
        // null calls add; the !! throws if no request can be created from the detail.
        LantaRioCommand(
            { detail: StoreDetail? ->
                RequestStoreFavorite.create(detail)?.let { request ->
                    suspend {
                        AppApiClient.service.run {
                            if (storeDetail.isFavorite == true) deleteStoreFavorite(request) else postStoreAddFavorite(request)
                        }
                    }
                }!!
            },
            NormalApiContext<ResponseMessage, StoreDetail>(
                { _: ResponseMessage? ->
                    updateStoreDetail(storeDetail) {
                        // Flips the value captured before the request, not the stored row, so a
                        // null flag, which asked for the add call, becomes true.
                        it.isFavorite = storeDetail.isFavorite != true
                        // Logs the toggle with the updated managed row.
                        FirebaseKarteDispatcher.post(context, LogStoreDetail(AnalyticsEventType.favorite_shop_toggle, it))
                        it
                    }
                },
                coroutineScope,
                storeDetail
            ).withFallbacks(
                { apiContext ->
                    { response, content ->
                        updateStoreDetail(storeDetail) { it.apply { isFavorite = storeDetail.isFavorite } }
                        // On an error response the row is reset to the captured flag, so the UI
                        // matches the server, before the default handling runs.
                        LantaRioCommand.defaultErrorHandling(apiContext)(response, content)
                    }
                },
                { apiContext ->
                    { error ->
                        updateStoreDetail(storeDetail) { it.apply { isFavorite = storeDetail.isFavorite } }
                        // The same reset applies when the call fails with a server or transport
                        // error.
                        LantaRioCommand.defaultServerErrorHandling(apiContext)(error)
                    }
                }
            )
        )
    }

    /**
     * onSuccess receives UiState(true) and may return an action, which is run with the activity
     * and the Uri that the runner supplies.
     */
    fun downloadPdf(pdfUrl: String, onSuccess: (UiState<Boolean>) -> ((Activity, Uri?) -> Unit)?) {
        PdfDownloadRunner(
            context,
            UiActionDispatcher,
            { UiActionDispatcher.runOnActivity(it) },
            {
                // The file is named by Unix seconds at the moment the request is built, in the
                // public Downloads folder.
                DownloadManager.Request(Uri.parse(pdfUrl))
                    .setTitle("お知らせ")
                    .setDescription("ダウンロード中...")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setAllowedOverMetered(true)
                    .setDestinationInExternalPublicDir(
                        Environment.DIRECTORY_DOWNLOADS.toString(), "${System.currentTimeMillis() / 1000}.pdf"
                    )
            },
            { error ->
                // Without storage access, ask for the permission and start the download again
                if (error is SecurityException) UiActionDispatcher.runOnActivity { activity ->
                    if (activity is FragmentActivity) {
                        // Only a FragmentActivity can request the permission; once it is granted,
                        // downloadPdf runs again with the same arguments. Errors other than
                        // SecurityException are not handled here.
                        activity.constructPermissionsRequest("android.permission.WRITE_EXTERNAL_STORAGE") {
                            downloadPdf(pdfUrl, onSuccess)
                        }.launch()
                    }
                }
            },
            { activity: Activity, uri: Uri? -> onSuccess(UiState(true))?.invoke(activity, uri) }
        )
    }

    companion object {}

    override fun useCitizenService(
        requestUseCitizenService: RequestUseCitizenService,
        onSuccess: (UiState<ResponseUseCitizenService>) -> ((Activity) -> Unit)?
    ) {
        // The request sent is requestUseCitizenService, and the !! throws on null. On success the
        // action that onSuccess returns runs on an activity, and a null action is skipped.
        LantaRioCommand(
            { request: RequestUseCitizenService? ->
                request?.let { suspend { AppApiClient.service.postUseCitizenService(it) } }!!
            },
            LantaRioCommand.dispatch(
                { response: ResponseUseCitizenService ->
                    onSuccess(UiState(response))?.let { UiActionDispatcher.runOnActivity(it) }
                },
                coroutineScope,
                requestUseCitizenService
            ).withFallbacks(
                { apiContext -> LantaRioCommand.defaultErrorHandling(apiContext) },
                { LantaRioCommand.defaultServerErrorHandling(it, false) }
            )
        )
    }
}
