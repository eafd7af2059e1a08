/*
 * Hosts the home screen as a Compose view whose bottom bar keeps the selected tab in a saveable
 * integer holding a HomeBottomTabType ordinal. Activity-scoped view models supply the home query,
 * navigation, search and analytics. Home data is refreshed on every onStart, and each new value
 * hands any pending deep link to a handler. Control values from the fragment arguments or the back
 * stack switch tabs, open the fish dialog or go to a resolver. Atomic flags hold the fish dialog's
 * visibility and make sure only one deep link error alert is open at a time.
 */
package jp.syteren.app.fragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.atomic.AtomicBoolean
import jp.syteren.app.activity.AuthActivity
import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.core.analytics.AnalyticsDispatcher
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogNewsDetail
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.response.ResponseHome
import jp.syteren.domain.entity.home.type.HomeBottomTabType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.domain.entity.info.responce.Announcement
import jp.co.my.sunshine.city.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.stamp.StampListRepository
import aquarium.rememberAquariumFishDialogState
import kotlinx.coroutines.flow.MutableStateFlow
import app.state.UiState
import jp.syteren.domain.entity.stamp.response.ResponseStampCardList
import app.api2.AppApiClient
import app.navigator.HomeNavigator.createHomeMainAction
import app.auth3.authenticationData
import ui.fragment.createComposeView
import app.home.navigation.NavigationActions
import lantario.DialogHelper
import lantario.LocalAuthData
import home.HomeViewModel
import navigation.navigateFromFragment
import app.ui.list.HomeBottomBar
import app.navigator.HomeNavigator.createCouponAction
import screen.HomeTabContent
import app.extensions.navigation.awaitBackStackResult
import viewmodel.BaseViewModel
import app.ui.search.SearchViewModel
import app.nav.NavigationViewModel as CouponNavigationViewModel
import navigation3.NavigationViewModel
import analytics.AnalyticsViewModel
import app.navigation4.NavigatorViewModel
import main.MainViewModel
import androidx.fragment.app.viewModels
import dependency.InfoDependency
import viewmodel.InfoViewModel

class HomeFragment : Fragment() {

    /**
     * Scoped to the activity, so every fragment in the same activity that asks for this type gets
     * this same instance and its home store.
     */
    val homeViewModel: HomeViewModel by activityViewModels {
        BaseViewModel.Factory(ViewModelFactory(this))
    }
    val navigationViewModel: NavigationViewModel by activityViewModels {
        BaseViewModel.Factory(ConfigModelProvider(this))
    }
    private val searchViewModel: SearchViewModel by activityViewModels {
        BaseViewModel.Factory { SearchViewModel(requireActivity().application) }
    }
    val mainViewModel: MainViewModel by activityViewModels {
        BaseViewModel.Factory { MainViewModel(requireActivity().application) }
    }
    private val navigatorViewModel: NavigatorViewModel by activityViewModels {
        BaseViewModel.Factory(ReminderModelProvider(this))
    }
    private val analyticsViewModel: AnalyticsViewModel by activityViewModels {
        BaseViewModel.Factory { AnalyticsViewModel(requireActivity().application) }
    }
    /** The coupon use case (the first commit's CouponNavigationViewModel, built by NavigatorModelProvider). */
    val couponNavigationViewModel: CouponNavigationViewModel by activityViewModels {
        BaseViewModel.Factory(NavigatorModelProvider(this))
    }

    /** The news list for deep links; fragment-scoped so the news screens' own view model keeps its args. */
    private val infoViewModel: InfoViewModel by viewModels {
        BaseViewModel.Factory { InfoViewModel(requireActivity().application, InfoDependency(false)) }
    }
    /**
     * Exposes the use case of the fragment-scoped model above, so each HomeFragment instance hands
     * out its own.
     */
    fun infoDependencies() = infoViewModel.infoUseCase

    /**
     * Backs the fish dialog state built in onCreateView: its show callback sets it, its hide
     * callback clears it and its query reads it.
     */
    private val dialogShown = AtomicBoolean(false)
    /**
     * Set by compareAndSet(false, true) before an error alert is shown and cleared only by that
     * alert's Close button, so at most one alert is open at a time.
     */
    private val deepLinkErrorShowing = AtomicBoolean(false)
    private val guestLoginFlag = AtomicBoolean(false)
    private val emptyFlag = AtomicBoolean(false)
    fun guestLoginFlag() = guestLoginFlag

    /** The stamp tab's card list (GET stamp_cards, fetched while the Stamp tab shows it). */
    val stampCards by lazy { StampListRepository(requireContext().applicationContext, lifecycleScope) }
    /**
     * A getter, so the store is read again on each access; the first read creates the lazy
     * repository, which needs an attached fragment for requireContext().
     */
    val stampCardList get() = stampCards.store
    fun emptyFlag() = emptyFlag

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return createComposeView(R.navigation.nav_global) {
            // Survives configuration changes and process recreation, and starts on the Home tab.
            val tabPosition = rememberSaveable { mutableStateOf(HomeBottomTabType.Home.ordinal) }
            // Keyed on the state object, not its value, so this runs once when the content enters
            // composition. It repairs a negative restored value: -1 becomes the Home ordinal.
            LaunchedEffect(tabPosition) {
                if (tabPosition.value < 0) {
                    tabPosition.value = HomeBottomTabType.Home.ordinal
                }
            }
            // Each tab shown posts its screen event.
            LaunchedEffect(Unit) { TabSelectionCollector(tabPosition).collect() }
            // The dialog's visibility lives in the dialogShown atomic rather than in Compose
            // state, so code holding the fragment can read it.
            val fishDialogState = rememberAquariumFishDialogState(
                { dialogShown.set(true) },
                { dialogShown.set(false) },
                { dialogShown.get() }
            )
            // Recomposes on each value the home store emits.
            val homeState = homeViewModel.useCase.dependency.query.home().store.collectAsState()
            // Remembered so the same action object, tied to this tab state and the guest dialog,
            // is used on every recomposition.
            val action: HomeMainAction = remember {
                createHomeMainAction(tabPosition, GuestLoginDialogRef(this@HomeFragment, tabPosition))
            }
            // Restarts with each new home value and cancels the previous run. A value with null
            // data starts nothing, so deep links are handled only once home data exists.
            LaunchedEffect(homeState.value) {
                homeState.value.data?.let { handleDeepLink(it, action) }
            }
            // In the QR lambda the check is isGuest == false, so null authentication data is
            // treated like a guest and gets the login dialog instead of the scanner.
            HomeBottomBar(
                tabPosition,
                { NavigationActions.myPage(true).navigateFromFragment(this@HomeFragment) },
                // The QR button is the Qr tab, which a guest can't use.
                { if (authenticationData()?.isGuest == false) NavigationActions.scanQr().navigateFromFragment(this@HomeFragment) else showGuestLoginDialog(this@HomeFragment, tabPosition) },
                HomeBottomTabSelectedAction(this@HomeFragment, action, tabPosition),
            ) { _ ->
                ResolvePrevScreenContext(tabPosition, fishDialogState)
                // The coupon action is remembered and built once; the fish dialog state is shared
                // with ResolvePrevScreenContext, which can open the dialog.
                HomeTabContent(homeState.value, tabPosition, action, remember { createCouponAction() }, couponNavigationViewModel.navigator, fishDialogState)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Home data is fetched on each start; the query picks the guest home for a guest or a
        // signed-out user.
        homeViewModel.useCase.dependency.query.home().refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the fragment's lifecycleScope rather than the view's. When the first tutorial is
        // needed, the command runs with the user id, which is null without authentication data,
        // and only then navigates.
        lifecycleScope.launch {
            val needFirstTutorial = homeViewModel.useCase.isNeedFirstTutorial(authenticationData())
            if (needFirstTutorial) {
                homeViewModel.useCase.dependency.command.execute(authenticationData()?.userId)
                NavigationActions.home().navigateFromFragment(this@HomeFragment)
            }
        }
    }

    private suspend fun handleDeepLink(
        responseHome: ResponseHome, action: HomeMainAction
    ) {
        val isWorker = responseHome.isWorker()
        // The handler and the alert touch the fragment and its views, so they run on the main
        // thread.
        withContext(Dispatchers.Main) {
            DeepLinkHandler.handle { uri ->
                if (!DeepLinkHandler(this@HomeFragment, true, action)(uri) && deepLinkErrorShowing.compareAndSet(false, true)) {
                    showDeepLinkError(this@HomeFragment)
                }
            }
        }
    }

    @Composable
    private fun ResolvePrevScreenContext(
        tabPosition: MutableState<Int>, getAquariumFishDialog: MutableState<Pair<FishType, Boolean>?>
    ) {
        // The "control" value can come from the fragment arguments or from a back stack result
        val sources = listOf<suspend (suspend (Any) -> Unit) -> Unit>(
            fromArguments@{ block ->
                val control = arguments?.get("control") ?: return@fromArguments
                block(control)
                // Removed after delivery so that recreating the view from the same arguments does
                // not apply the control again.
                arguments?.remove("control")
            },
            { block ->
                awaitBackStackResult<Any>(viewLifecycleOwner, "control") {
                    block(it)
                }
            }
        )
        // Each source gets its own effect, keyed on Unit, so both run at the same time, once per
        // time the content enters composition. The list has a fixed size, so the effect call order
        // stays stable across recompositions.
        for (execute in sources) {
            LaunchedEffect(Unit) {
                resolveControl(tabPosition, getAquariumFishDialog, execute)
            }
        }
    }

    private suspend fun resolveControl(
        tabPosition: MutableState<Int>,
        getAquariumFishDialog: MutableState<Pair<FishType, Boolean>?>,
        execute: suspend (suspend (Any) -> Unit) -> Unit
    ) {
        // Tab types, fish types and MainActivityControlType values are acted on. Any other
        // control value is ignored.
        execute { control ->
            when (control) {
                is HomeBottomTabType -> tabPosition.value = control.ordinal
                is FishType -> getAquariumFishDialog.value = control to true
                is MainActivityControlType ->
                    PrevScreenResolver(ExecutePrevScreenCoroutine(tabPosition, this, getAquariumFishDialog))(control)
            }
        }
    }

    private fun logNewsDetail(announcement: Announcement) {
        // Posts a present_news event that carries the announcement.
        val dispatcher: AnalyticsDispatcher = analyticsViewModel.analyticsDispatcher
        dispatcher.post(
            requireContext(),
            LogNewsDetail(AnalyticsEventType.present_news, announcement)
        )
    }

    private fun showDeepLinkError(fragment: HomeFragment) {
        DialogHelper.showAlert(
            activity = fragment.requireActivity(),
            title = fragment.requireActivity().getString(R.string.deep_link_error_title),
            message = fragment.requireActivity().getString(R.string.deep_link_error_body),
            positive = R.string.close to DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // Clearing the flag after dismissing lets the next failed deep link or empty state
                // show the alert again.
                fragment.deepLinkErrorShowing.set(false)
            })
    }

    /** After a citizen service use: the stamp cards are fetched again and the note is shown. */
    suspend fun refreshStampCards() {
        // The note is shown only after the refresh call returns.
        stampCards.refresh()
        showUsedCitizenCardNote()
    }

    fun showStoreDetail(storeId: Int) =
        NavigationActions.toStoreDetail(storeId).navigateFromFragment(this)

    /**
     * Only posts the analytics event; nothing in this method navigates.
     */
    fun showAnnouncementDetail(announcement: Announcement) = logNewsDetail(announcement)

    /** The linked item is not in its list: the deep link error alert. */
    fun showEmptyState() {
        // Uses the same flag as the deep link path, so this alert and a deep link error alert
        // never stack.
        if (deepLinkErrorShowing.compareAndSet(false, true)) showDeepLinkError(this)
    }

    private fun showUsedCitizenCardNote() {
        // With no view, for example once the view is destroyed, the note is skipped and nothing is
        // shown.
        val snackbar = view?.let {
            Snackbar.make(
                it, R.string.usedCitizenCardNote, Snackbar.LENGTH_SHORT
            )
        } ?: return
        snackbar?.setBackgroundTint(Color.parseColor("#DDF1FD"))
        snackbar?.setTextColor(Color.parseColor("#000000"))
        val statusBarHeightId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId)
        val navigationBarHeightId =
            resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightId)
        // Show the note at the top, below the system bars
        val params = snackbar?.view?.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP
        // The margin is the status bar height plus the navigation bar height. With 24dp and 48dp
        // at density 2, that is 48 + 96 = 144px from the top.
        params.topMargin = statusBarHeight + navigationBarHeight
        snackbar?.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
        snackbar?.show()
    }
}

/**
 * The guest login dialog: sign in (AuthActivity) or back to the Home tab.
 */
internal fun showGuestLoginDialog(fragment: HomeFragment, tabPosition: MutableState<Int>) {
    // Cancelling keeps the Home and Search tabs but resets any other tab to Home, so a guest who
    // selected the Qr tab lands on Home. Choosing sign in starts AuthActivity and leaves the tab
    // as it is.
    LocalAuthData.showGuestLoginDialog(
        fragment.requireContext(),
        onNegative = {
            val home = HomeBottomTabType.Home
            if (tabPosition.value !in listOf(home.ordinal, HomeBottomTabType.Search.ordinal)) {
                tabPosition.value = home.ordinal
            }
        },
        onPositive = {
            val intent = Intent(fragment.requireActivity(), AuthActivity::class.java)
            fragment.startActivity(intent)
        }
    )
}
