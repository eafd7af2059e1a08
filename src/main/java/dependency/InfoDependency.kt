/*
 * Assembles the news use case's dependencies: a navigator that opens the citizen service use
 * screen as a pop-up, a command object, and the announcement repository. The command posts citizen
 * service use through LantaRioCommand and runs the screen's reply on the current activity through
 * UiActionDispatcher. PDF downloads go through the system DownloadManager, and a broadcast
 * receiver waits for that download's completion before handing the file's uri to the caller's
 * action.
 */
package dependency

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import app.api2.AppApiClient
import app.callatec.UiActionDispatcher
import app.info2.InfoUseCase
import app.state.UiState
import app.navigation.compose.NavTransition
import app.navigation.directions.HomeDirections
import jp.co.my.sunshine.city.R
import info.InfoRepositoryImpl
import jp.syteren.domain.entity.core.store.request.RequestUseCitizenService
import jp.syteren.domain.entity.core.store.response.ResponseUseCitizenService
import jp.syteren.domain.entity.core.store.response.StoreDetail
import kotlinx.coroutines.CoroutineScope
import lantario.LantaRioCommand
import navigation.navigateFromActivity

/**
 * What the news screens run on: the announcement repository, the store-detail navigation (keeping
 * [isPickup]) and the commands (PDF download, citizen service use).
 */
class InfoDependency(private val isPickup: Boolean) {

    /**
     * The command gets the application context, so the receiver it registers stays registered
     * after the calling screen is gone.
     */
    fun create(context: Context, scope: CoroutineScope) = InfoUseCase.Dependency(
        object : InfoUseCase.Navigator<Activity.() -> Unit> {
            // The returned lambda runs with the activity as receiver, passing the store id and
            // this instance's isPickup flag.
            override fun navigateToStore(storeId: Int): Activity.() -> Unit =
                { HomeDirections.directions(R.id.use_citizen_service_info, "storeId" to storeId, "isPickup" to isPickup).navigateFromActivity(this, NavTransition.POP_UP) }
        },
        Command(context.applicationContext, scope),
        InfoRepositoryImpl(context, scope),
    )

    private class Command(val context: Context, val scope: CoroutineScope) : InfoUseCase.Command<Activity.() -> Unit> {
        override fun useCitizenService(
            request: RequestUseCitizenService,
            response: (UiState<ResponseUseCitizenService>) -> (Activity.() -> Unit)?
        ) {
            // A null result from response means nothing is run on the activity.
            LantaRioCommand(
                { r: RequestUseCitizenService -> suspend { AppApiClient.service.postUseCitizenService(r) } },
                LantaRioCommand.dispatch({ res: ResponseUseCitizenService ->
                    response(UiState(res))?.let { UiActionDispatcher.runOnActivity(it) }
                }, scope, request)
            )
        }

        // The news screens show no store dialog of their own.
        override fun showStoreDetail(storeDetail: StoreDetail) = Unit

        /** Downloads the file to the app's download folder, then hands its uri to [action]'s callback. */
        override fun downloadPdf(url: String, action: (UiState<Boolean>) -> Activity.(filePath: Uri) -> Unit) {
            // The !! throws if the service is unavailable.
            val manager = context.getSystemService(DownloadManager::class.java)!!
            // The file name is whole seconds since the epoch: 1700000000123 ms gives
            // 1700000000.pdf.
            val id = manager.enqueue(
                DownloadManager.Request(Uri.parse(url))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "${System.currentTimeMillis() / 1000}.pdf")
            )
            ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    // Every finished download sends this broadcast; other downloads return here
                    // and leave the receiver in place.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) return
                    // Unregistered before the uri lookup, so the receiver is removed even when no
                    // file is found.
                    c.unregisterReceiver(this)
                    // getUriForDownloadedFile returns null for an unsuccessful download, and then
                    // action is never called.
                    val uri = manager.getUriForDownloadedFile(id) ?: return
                    UiActionDispatcher.runOnActivity { action(UiState(true))(it, uri) }
                }
            }, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED)
        }
    }
}
