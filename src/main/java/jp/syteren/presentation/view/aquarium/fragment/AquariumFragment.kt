/*
 * Shows the aquarium as Compose content inside a fragment. A bottom-sheet scaffold hides a sheet
 * listing each aquarium type with its fish count, and its body shows the current type in a titled
 * dialog. Data comes from the use case of an activity-scoped view model, collected as Compose
 * state, and a type picked in the sheet is written back to that use case. The acquired-alert
 * composable runs inside the dialog and shares the one bottom-sheet state, so its positive button
 * opens the same sheet that the close icon and list items collapse.
 */
package jp.syteren.presentation.view.aquarium.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import app.coupon.ui2.showTitledDialog

import app.aquarium.ui.AquariumItem

import viewmodel.BaseViewModel

import component.ToastMessage
import app.dropdown.Spacer

import ui.fragment.createComposeView

import app.navigation5.EmptyActivityAction

import app.compose.ui.SimpleAlertDialog

import app.aquarium.screen.AquariumScreen
import app.aquarium.screen.FishDialogBuilder

import app.carousel.IconLabel

import jp.syteren.domain.entity.aquarium.dto.LogAquarium
import jp.syteren.domain.entity.aquarium.type.AquariumType
import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import jp.co.my.sunshine.city.R

import app.theme.SunshineThemeAccessor
import app.theme.SunshinePalette
import app.theme.AppDimens

import app.navigation4.NavigatorViewModel

/**
 * The opt-in is needed because the BottomSheetScaffold and bottom-sheet state APIs used below are
 * marked experimental in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
class AquariumFragment : Fragment() {

    /**
     * Scoped with activityViewModels, so every fragment of the same activity shares this one
     * instance and its use case. The factory lambda runs only when no instance exists yet.
     */
    private val viewModel: NavigatorViewModel by activityViewModels {
        BaseViewModel.Factory {
            NavigatorViewModel(requireActivity().application, EmptyActivityAction)
        }
    }

    /**
     * Draws the acquired-type alert and toast over the aquarium screen. bottomSheetState must be
     * the same object the scaffold uses, or expanding it would not open the visible sheet.
     */
    @Composable
    private fun ShowingAcquiredAlertTerop(
        fishByAquarium: Map<AquariumType, List<FishType>?>?,
        bottomSheetState: BottomSheetState
    ) {
        // Nothing here is drawn or started until the fish store holds data, so neither the alert
        // nor the toast can appear before fish have loaded.
        if (viewModel.useCase.get().query.fishStateFlow.store.collectAsState().value.data != null) {
            val useCase = viewModel.useCase
            val coroutineScope = rememberCoroutineScope()
            // The initial value of false keeps the alert hidden until the flow first emits.
            if (useCase.isShowingAcquiredAlert.collectAsState(false).value) {
                // The alert is about the first aquarium type that has no fish yet
                val emptyEntry = fishByAquarium?.entries?.firstOrNull { it.value.isNullOrEmpty() }
                // When every aquarium type already has fish, no dialog is drawn even if the
                // alert flow is true, and the flags are left set.
                if (emptyEntry != null) {
                    // The negative button changes no state. Dismissal marks the alert dismissed,
                    // which hides it and shows the toast; the positive button also clears the
                    // acquired flag (hiding the toast) and opens the aquarium list sheet.
                    SimpleAlertDialog(
                        x = emptyEntry.key,
                        title = { stringResource(R.string.aquarium_acquired_alert_title) },
                        subtitle = {
                            stringResource(R.string.aquarium_acquired_alert_message, stringResource(it.titleId))
                        },
                        confirmButtonText = { stringResource(R.string.aquarium_acquired_alert_positive) },
                        dismissButtonText = { stringResource(R.string.aquarium_acquired_alert_negative) },
                        onTitleClick = {},
                        onDismiss = { useCase.isAlertDismissed.value = true },
                        onPositive = {
                            useCase.hasAcquiredAlert.value = false
                            useCase.isAlertDismissed.value = true
                            coroutineScope.launch { bottomSheetState.expand() }
                        }
                    )
                }
            }
            // Starting from null keeps the toast hidden until the first emission, and the == true
            // test treats null like false.
            val isToastVisible = viewModel.useCase.isAcquiredNewAquariumType.collectAsState(null)
            ToastMessage(stringResource(R.string.aquarium_acquired_toast), isToastVisible.value == true)
            // Hides the toast again five seconds after it was shown
            LaunchedEffect(isToastVisible.value) {
                // The effect restarts whenever the value changes, including to false or null, so
                // this check keeps those runs from clearing the flag. If the value changes during
                // the delay, Compose cancels the running wait.
                if (isToastVisible.value == true) {
                    delay(5000L)
                    viewModel.useCase.hasAcquiredAlert.value = false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The lambda is the Compose content of the returned view. It re-reads the use case flows
        // on each recomposition.
        return createComposeView(R.string.aquarium_title) {
            viewModel.useCase
            val useCase = viewModel.useCase
            val fishDetailState = FishDialogBuilder()
            val coroutineScope = rememberCoroutineScope()
            // Starting collapsed with a peek height of 0 dp keeps the sheet fully off screen until
            // something expands it.
            val bottomSheetState = rememberBottomSheetState(BottomSheetValue.Collapsed)
            val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = bottomSheetState)
            // Stays null until groupedFish first emits. The sheet list then draws no items, and
            // the dialog receives null.
            val fishByAquarium = useCase.groupedFish.collectAsState(null).value
            // The body reads the displayed type from initialDisplayType, while list taps write to
            // selectedType.
            val selectedAquariumType = useCase.initialDisplayType.collectAsState(null).value

            BottomSheetScaffold(
                sheetContent = {
                    Column {
                        Spacer(AppDimens.spacing(4))
                        // The header box centres the title and pins the close icon to the end
                        // edge, with the icon on top of the title.
                        Box(
                            modifier = Modifier
                                .height(AppDimens.spacing(7))
                                .fillMaxWidth()
                                .padding(end = AppDimens.spacing(1))
                        ) {
                            Text(
                                text = stringResource(R.string.aquarium_sheet_title),
                                modifier = Modifier.align(Alignment.Center),
                                color = SunshinePalette.charcoal,
                                style = SunshineThemeAccessor.typography.title
                            )
                            IconLabel(
                                R.drawable.ic_close,
                                Modifier
                                    .clickable {
                                        // Collapsing runs in a coroutine because it animates. It
                                        // acts on the same state the alert's positive button
                                        // expands.
                                        coroutineScope.launch { scaffoldState.bottomSheetState.collapse() }
                                    }
                                    .padding(AppDimens.spacing(1))
                                    .align(Alignment.CenterEnd)
                            )
                        }
                        // The list scrolls on its own so that a long set of aquarium types fits in
                        // the sheet.
                        Column(
                            modifier = Modifier
                                .background(SunshinePalette.cream)
                                .fillMaxSize()
                                .padding(start = AppDimens.spacing(2), top = AppDimens.spacing(4), end = AppDimens.spacing(2))
                                .verticalScroll(rememberScrollState())
                        ) {
                            Text(
                                text = stringResource(R.string.aquarium_list_title),
                                modifier = Modifier.padding(bottom = AppDimens.spacing(1)),
                                color = SunshinePalette.charcoal,
                                style = SunshineThemeAccessor.typography.infoText
                            )
                            // Map order sets the list order. A type whose list is null shows a
                            // count of 0. For example, {A: [f1, f2], B: null} gives A with 2 and B
                            // with 0.
                            fishByAquarium?.forEach { (type, fishList) ->
                                AquariumItem(type, fishList?.size ?: 0) { clickedType ->
                                    useCase.selectedType.flow.value.update { clickedType }
                                    // The sheet closes after each pick, so the choice is shown in
                                    // the body without another tap.
                                    coroutineScope.launch { scaffoldState.bottomSheetState.collapse() }
                                }
                            }
                        }
                    }
                },
                scaffoldState = scaffoldState,
                sheetPeekHeight = 0.dp
            ) {
                // Until a type is known, the body is empty. Returning from the scaffold lambda
                // here skips the dialog entirely.
                val type = selectedAquariumType ?: return@BottomSheetScaffold
                showTitledDialog(stringResource(type.titleId), true, false) {
                    // On a fish tap, an analytics event is posted first. Then the tapped fish is
                    // stored in fishDetailState, paired with false.
                    AquariumScreen(fishByAquarium, scaffoldState, type) { fish ->
                        viewModel.analyticsDispatcher.post(
                            requireContext(),
                            LogAquarium(AnalyticsEventType.tap_object, fish)
                        )
                        fishDetailState.value = Pair(fish, false)
                    }
                    // Composed after AquariumScreen inside the dialog content, so the alert and
                    // toast are drawn above the screen.
                    ShowingAcquiredAlertTerop(fishByAquarium, bottomSheetState)
                }
            }
        }
    }
}
