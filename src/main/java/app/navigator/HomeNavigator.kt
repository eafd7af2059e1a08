/*
 * Turns home-screen UI events into concrete effects on a HomeFragment: screen navigation through
 * navigateFromFragment with HomeDirections, bottom-tab switches, activity launches, update prompts
 * and analytics posts. Each of the three builders returns an action bundle whose lambdas capture
 * the fragment as `this`, so every effect runs against that one fragment instance. The
 * MutableState holders passed in are owned by the caller, and the lambdas only write them. Several
 * lambdas call requireContext or requireActivity, so they must only be invoked while the fragment
 * is attached.
 */
package app.navigator

import android.app.Activity
import androidx.compose.runtime.MutableState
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
import app.home3.HomeUseCase
import app.navigation.compose.NavTransition
import androidx.lifecycle.lifecycleScope
import navigation.navigateFromFragment
import app.navigation.directions.HomeDirections
import lantario.LocalUpdateData

/**
 * The builders are member extensions of this object, so callers need HomeNavigator in scope as a
 * dispatch receiver, for example inside with(HomeNavigator), and a HomeFragment as the extension
 * receiver.
 */
object HomeNavigator : HomeUseCase.Navigator<(Activity) -> Unit> {
    /**
     * tabPosition holds the selected bottom tab as a HomeBottomTabType ordinal, and writing it is
     * how navCouponList and navCitizenServiceStamp switch tabs. guestLoginDialog is the only
     * effect of navFavorite for users who are not fully signed in.
     */
    fun HomeFragment.createHomeMainAction(
        tabPosition: MutableState<Int>,
        guestLoginDialog: () -> Unit,
    ): HomeMainAction {
        // navInfoWebView destructures its argument into url and storeId, and a null storeId is
        // sent as 0. navMenuWeb parses the string into a Uri for an ACTION_VIEW intent.
        // updatePromptDialog shows the same dialog as the stamp path, without the version check.
        return HomeMainAction(
            navSearchMain = {
                navigateFromFragment(HomeDirections.toKeywordSearch(it), this)
            },
            navCitizen = {
                navigateFromFragment(HomeDirections.toSearchCitizen(), this)
            },
            navShopService = {
                navigateFromFragment(HomeDirections.toSearchShop(), this)
            },
            navAmusementOther = {
                navigateFromFragment(HomeDirections.toSearchAmusement(), this)
            },
            navRestaurant = {
                navigateFromFragment(HomeDirections.toSearchRestaurant(), this)
            },
            navFavorite = {
                // Without authentication data or as a guest, ask for a login first.
                if (authenticationData()?.isGuest != false) {
                    // When authenticationData() returns null, the safe call yields null, and null
                    // != false is true, so a missing session also lands here.
                    guestLoginDialog()
                } else {
                    // This branch is reached only when isGuest is exactly false.
                    navigateFromFragment(HomeDirections.toSearchFavorite(), this)
                }
            },
            navCouponList = {
                tabPosition.value = HomeBottomTabType.Coupon.ordinal
            },
            navCitizenServiceStamp = {
                if (LocalUpdateData.isNewerVersionAvailable()) {
                    // The update prompt replaces the stamp tab whenever this check is true, so the
                    // tab does not change on this path. Confirming opens the Play Store listing,
                    // and dismissing only closes the dialog.
                    LocalUpdateData.showPromptUpdateDialog(
                        context = requireContext(),
                        title = R.string.update_prompt_title,
                        description = R.string.update_prompt_description,
                        onNegative = {},
                        onPositive = {
                            requireActivity().openInPlayStore()
                        },
                    )
                } else {
                    // This write relies on the HomeBottomTabType declaration order matching the
                    // tab indices that readers of tabPosition use.
                    tabPosition.value = HomeBottomTabType.Stamp.ordinal
                }
            },
            navInfoList = {
                navigateFromFragment(HomeDirections.toInfo(it), this)
            },
            navInfoNative = {
                navigateFromFragment(HomeDirections.toInfoNative(it, true), this)
            },
            navInfoWebView = { (url, storeId) ->
                navigateFromFragment(
                    HomeDirections.toInfoWebView(
                        trackPageView = true,
                        webViewArgs = WebViewArgs(webViewUrl = url),
                        storeId = storeId ?: 0,
                    ),
                    this,
                )
            },
            navMenuWeb = {
                startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(it)))
            },
            navAuth = {
                startActivity(android.content.Intent(requireActivity(), jp.syteren.app.activity.AuthActivity::class.java))
            },
            analyticsAction = {
                FirebaseKarteDispatcher.post(requireContext(), it)
            },
            updatePromptDialog = {
                LocalUpdateData.showPromptUpdateDialog(
                    context = requireContext(),
                    title = R.string.update_prompt_title,
                    description = R.string.update_prompt_description,
                    onNegative = {},
                    onPositive = {
                        requireActivity().openInPlayStore()
                    },
                )
            },
            navWebViewCitizenESStamp = {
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
     * getAquariumFishDialog is the dialog's visibility state, where null means no dialog.
     * navGetAquariumFishDialog writes Pair(fish, false) for a known id. An id that getFishTypeById
     * does not resolve writes null, which clears any open dialog.
     */
    fun HomeFragment.createHomeStampAction(
        getAquariumFishDialog: MutableState<Pair<FishType, Boolean>?>,
    ): HomeStampAction {
        // analyticsAction posts the events one by one in list order, and an empty list posts
        // nothing. onFinishStampAnimation builds a request only when createStampAnimationExecuted
        // returns non-null. When it returns null, nothing is sent and completion is not invoked on
        // that path.
        return HomeStampAction(
            navAquarium = {
                navigateFromFragment(HomeDirections.toAquarium(), this)
            },
            navListStampGift = { token, title ->
                navigateFromFragment(HomeDirections.toStamp(token, title), this)
            },
            navGetAquariumFishDialog = {
                getAquariumFishDialog.value = FishType.getFishTypeById(it)?.let { fish ->
                    Pair(fish, false)
                }
            },
            onFinishStampAnimation = { stampCard, completion ->
                val request = stampCard.createStampAnimationExecuted()
                if (request != null) {
                    // The API call is wrapped in nested lambdas, so building the command does not
                    // itself invoke postStampAnimationExecuted. The dispatcher built by
                    // dispatchWithoutRequest runs completion, and it is bound to the fragment's
                    // lifecycleScope.
                    lantario.LantaRioCommand(
                        { { app.api2.AppApiClient.service.postStampAnimationExecuted(request) } },
                        lantario.LantaRioCommand.dispatchWithoutRequest({ completion() }, lifecycleScope),
                    )
                }
            },
            navWebViewCitizenESStamp = {
                navigateFromFragment(
                    HomeDirections.toRallyStamp(
                        ElectronicStampScreenType.CitizenServiceStamp(ViewAnalyticsType.stamp),
                    ),
                    this,
                )
            },
            navWebViewRallyESStamp = {
                navigateFromFragment(
                    HomeDirections.toRallyStamp(
                        ElectronicStampScreenType.StampRallyStamp(
                            viewAnalyticsType = ViewAnalyticsType.stamp,
                            stampCardId = it.first,
                            stampCardName = it.second,
                        ),
                    ),
                    this,
                )
            },
            analyticsAction = { events ->
                events.forEach { event ->
                    FirebaseKarteDispatcher.post(requireContext(), event)
                }
            },
        )
    }

    /**
     * navCouponTopRight calls navigator.get() inside the lambda, so the navigator is fetched on
     * each tap rather than when the bundle is built.
     */
    fun HomeFragment.createCouponAction(): CouponAction {
        // couponDetails forwards the first and second components of its pair in order as the two
        // arguments of toCouponDetail.
        return CouponAction(
            navCouponTopRight = { coupon ->
                couponNavigationViewModel.navigator.get().command.select(coupon)
            },
            couponDetails = {
                navigateFromFragment(HomeDirections.toCouponDetail(it.first, it.second), this)
            },
            dialogSelectCoupon = {
                navigateFromFragment(HomeDirections.toSelectCouponDialog(), this)
            },
            navFavoriteList = {
                navigateFromFragment(HomeDirections.toCouponFavorite(), this)
            },
        )
    }
}
