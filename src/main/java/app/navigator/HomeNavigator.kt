package app.navigator

import android.app.Activity
import i0.o0_2
import jp.syteren.app.fragment.HomeFragment
import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.dto.WebViewArgs
import jp.syteren.domain.entity.core.type.ElectronicStampScreenType
import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.type.HomeBottomTabType
import jp.syteren.domain.entity.stamp.dto.HomeStampAction
import jp.co.my.sunshine.city.R
import app.analytics.dispatch.FirebaseKarteDispatcher
import app.api.openInPlayStore
import app.auth3.authenticationData
import app.home3.Navigator
import app.navigation.compose.NavTransition
import app.navigation.compose.navigateFromFragment
import app.navigation.directions.HomeDirections
import app.util.openUrl
import lantario.LocalUpdateData

/**
 * Stateless holder for the home screen's callback factories. Each factory is an extension on
 * HomeFragment, so it needs a fragment receiver in scope.
 */
object HomeNavigator : Navigator.Contract<(Activity) -> Unit> {
    /**
     * tabPosition holds the selected bottom tab as a HomeBottomTabType ordinal. guestLoginDialog
     * runs in place of the favorites search when the user has no non-guest login.
     */
    fun HomeFragment.createHomeMainAction(
        tabPosition: o0_2<Int>,
        guestLoginDialog: () -> Unit,
    ): HomeMainAction {
        // Each callback navigates from this fragment and many call requireContext or
        // requireActivity, so they must run only while the fragment is attached, or those calls
        // throw IllegalStateException. A banner without a storeId is passed on as store 0.
        return HomeMainAction(
            onKeywordSearch = {
                navigateFromFragment(HomeDirections.toKeywordSearch(it), this)
            },
            onSearchCitizen = {
                navigateFromFragment(HomeDirections.toSearchCitizen(), this)
            },
            onSearchShop = {
                navigateFromFragment(HomeDirections.toSearchShop(), this)
            },
            onSearchAmusement = {
                navigateFromFragment(HomeDirections.toSearchAmusement(), this)
            },
            onSearchRestaurant = {
                navigateFromFragment(HomeDirections.toSearchRestaurant(), this)
            },
            onSearchFavorite = {
                // Without authentication data or as a guest, ask for a login first.
                if (authenticationData()?.isGuest != false) {
                    guestLoginDialog()
                } else {
                    navigateFromFragment(HomeDirections.toSearchFavorite(), this)
                }
            },
            onCouponListClick = {
                tabPosition.value = HomeBottomTabType.Coupon.ordinal
            },
            onStampListClick = {
                if (LocalUpdateData.isAboveMinimumVersion()) {
                    // The update prompt replaces the stamp tab whenever this check is true, so the
                    // tab does not change on this path. Confirming only closes the dialog, and
                    // dismissing opens the Play Store listing.
                    LocalUpdateData.showPromptUpdateDialog(
                        context = requireContext(),
                        title = R.string.update_prompt_title,
                        message = R.string.update_prompt_description,
                        confirmAction = {},
                        dismissAction = {
                            openInPlayStore(context = requireActivity())
                        },
                    )
                } else {
                    // Flag the stamp tab state, then switch to the stamp tab.
                    appComponent
                        .useCases.tabStates.stampTabState.value.update { true }
                    // The tab is chosen by enum ordinal, so reordering HomeBottomTabType changes
                    // which tab this opens.
                    tabPosition.value = HomeBottomTabType.Stamp.ordinal
                }
            },
            onPublicationClick = {
                navigateFromFragment(HomeDirections.toInfo(it), this)
            },
            onNewsClick = {
                navigateFromFragment(HomeDirections.toInfoNative(it, true), this)
            },
            onBannerClick = { (url, storeId) ->
                navigateFromFragment(
                    HomeDirections.toInfoWebView(
                        trackPageView = true,
                        webViewArgs = WebViewArgs(url = url, openBrowser = true, showHeader = false),
                        storeId = storeId ?: 0,
                    ),
                    this,
                )
            },
            onExternalLinkClick = {
                openUrl(requireContext(), it)
            },
            onLoginClick = {
                navigateFromFragment(HomeDirections.toAuthActivity(), this, NavTransition.POP_UP)
            },
            onLocationChange = {
                FirebaseKarteDispatcher.post(context = requireContext(), data = it)
            },
            onElectronicStampClick = {
                LocalUpdateData.showPromptUpdateDialog(
                    context = requireContext(),
                    title = R.string.update_prompt_title,
                    message = R.string.update_prompt_description,
                    confirmAction = {},
                    dismissAction = {
                        openInPlayStore(context = requireActivity())
                    },
                )
            },
            onCitizenServiceStampClick = {
                navigateFromFragment(
                    HomeDirections.toElectronicStamp(
                        ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.home),
                    ),
                    this,
                )
            },
        )
    }

    /**
     * Builds the stamp tab callbacks. An unknown fish id sets the dialog value to null, and a
     * known one is paired with false.
     */
    fun HomeFragment.createHomeStampAction(
        getAquariumFishDialog: o0_2<Pair<FishType, Boolean>?>,
    ): HomeStampAction {
        // Analytics events are posted one at a time in list order, and an empty list posts
        // nothing.
        return HomeStampAction(
            onAquariumClick = {
                navigateFromFragment(HomeDirections.toAquarium(), this)
            },
            onTurnTableClick = { token, title ->
                navigateFromFragment(HomeDirections.toStamp(token, title), this)
            },
            onFishTypeClick = {
                getAquariumFishDialog.value = FishType.getFishTypeById(it)?.let { fish ->
                    Pair(fish, false)
                }
            },
            onAnimationExecute = { stampCard, completion ->
                val request = stampCard.createStampAnimationExecuted()
                if (request != null) {
                    // A null request sends nothing, and completion is not called from here in that
                    // case.
                    stampComponent
                        .useCases
                        .stampFeature
                        .animationHandler
                        .sendExecuted(
                            request = request,
                            completion = completion,
                        )
                }
            },
            onElectronicStampClick = {
                navigateFromFragment(
                    HomeDirections.toRallyStamp(
                        ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.stamp),
                    ),
                    this,
                )
            },
            onStampRallyClick = {
                navigateFromFragment(
                    HomeDirections.toRallyStamp(
                        ElectronicStampScreenType.StampRallyStamp(
                            viewAnalyticsType = ViewAnalyticsType.stamp,
                            rallyId = it.first,
                            rallyName = it.second,
                        ),
                    ),
                    this,
                )
            },
            onAnalyticsEvents = { events ->
                events.forEach { event ->
                    appComponent.analyticsDispatcher.post(requireContext(), event)
                }
            },
        )
    }

    /**
     * Builds the coupon callbacks. A null coupon selection is ignored rather than passed to the
     * coupon handler.
     */
    fun HomeFragment.createCouponAction(): CouponAction {
        return CouponAction(
            onCouponSelected = { coupon ->
                coupon?.let {
                    dependencies.useCases
                        .couponFeature
                        .couponHandler
                        .onCouponSelected(it)
                }
            },
            onDetailsClick = {
                navigateFromFragment(HomeDirections.toCouponDetail(it.first, it.second), this)
            },
            onSort = {
                navigateFromFragment(HomeDirections.toSelectCouponDialog(), this)
            },
            onFavorite = {
                navigateFromFragment(HomeDirections.toCouponFavorite(), this)
            },
        )
    }
}
