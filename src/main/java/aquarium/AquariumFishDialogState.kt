package aquarium

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.dispatch.FirebaseKarteDispatcher
import app.api2.AppApiClient
import app.aquarium.screen.FishDialogBuilder
import app.navigation.directions.HomeDirections
import app.navigation4.NavigatorViewModel
import app.navigation5.EmptyActivityAction
import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.aquarium.type.isNeedAquariumAcquired
import jp.syteren.domain.entity.stamp.request.RequestFishAnimationExecuted
import lantario.LantaRioCommand
import navigation.navigateFromActivity
import viewmodel.BaseViewModel

/**
 * The "acquired" fish dialog of a screen of the activity. A fish set on the returned state is
 * posted as shown (POST /api/v1/user/aquarium/event/executed) and then shown; its button opens the
 * aquarium, asking for the new-aquarium alert when the fish opens one. The caller keeps the shown
 * flag: [onShown] once the post succeeded, [onClosed] whenever no dialog is up, and while
 * [isShown] holds a fish is shown without posting again.
 */
@Composable
fun rememberAquariumFishDialogState(
    onShown: () -> Unit,
    onClosed: () -> Unit,
    isShown: () -> Boolean,
): MutableState<Pair<FishType, Boolean>?> {
    val activity = LocalContext.current as FragmentActivity
    val state = FishDialogBuilder(
        onAnalytics = { FirebaseKarteDispatcher.post(activity, it) },
        onAcquire = { fish, show ->
            if (isShown()) show() else LantaRioCommand(
                { { AppApiClient.service.postFishAnimationExecuted(RequestFishAnimationExecuted(listOf(fish.responseId))) } },
                LantaRioCommand.dispatchWithoutRequest({ onShown(); show() }, activity.lifecycleScope),
            )
        },
        onAddToAquarium = { dialog ->
            val fish = dialog.value?.first
            dialog.value = null
            // The aquarium's view model is the activity's, so the flags reach the aquarium screen.
            val aquarium = ViewModelProvider(activity, BaseViewModel.Factory {
                NavigatorViewModel(activity.application, EmptyActivityAction)
            })[NavigatorViewModel::class.java].useCase
            aquarium.isAlertDismissed.value = false
            aquarium.hasAcquiredAlert.value = fish?.isNeedAquariumAcquired() == true
            HomeDirections.toAquarium().navigateFromActivity(activity)
        },
    )
    LaunchedEffect(state.value == null) { if (state.value == null) onClosed() }
    return state
}
