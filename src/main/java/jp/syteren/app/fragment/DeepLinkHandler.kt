/*
 * Turns a deep link URI into a typed value and acts on it from the home fragment, returning
 * whether the link was handled outside the guest login path. Store, coupon and news links start
 * coroutines on the view lifecycle. Coupon and news links then read a data store's flow until the
 * target id appears, and my page links navigate at once. State is shared through the fragment:
 * guestLoginFlag lets only one guest login dialog open at a time, and showEmptyState runs only
 * when emptyFlag changes from false to true.
 */
package jp.syteren.app.fragment

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.auth3.authenticationData
import deeplink.DeepLinkRecorder
import jp.syteren.app.activity.AuthActivity
import lantario.LocalAuthData
import app.home.navigation.NavigationActions
import app.callatec.UiActionDispatcher
import jp.syteren.domain.entity.core.type.DeepLinkValueType
import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.response.HomeNews
import jp.syteren.domain.entity.info.request.RequestListInfo
import kotlinx.coroutines.flow.first
import navigation.navigateFromFragment

/**
 * Returns false only for the guest login path; every other link type returns true, even when
 * nothing is shown.
 */
class DeepLinkHandler(
    private val fragment: HomeFragment,
    private val fromHome: Boolean,
    private val action: HomeMainAction,
) : (Uri) -> Boolean {
    /**
     * The when is exhaustive over the resolved type, so each new DeepLinkValueType subtype must
     * get a branch here; Stamp and NotExist do nothing.
     */
    override fun invoke(uri: Uri): Boolean = when (val value = DeepLinkValueType.resolver(uri)) {
        is DeepLinkValueType.CouponDetail -> this.handleCouponDetail(value)
        is DeepLinkValueType.StoreDetail -> this.handleStoreDetail(value)
        is DeepLinkValueType.NewsDetail -> this.handleNewsDetail(value)
        is DeepLinkValueType.MyPage,
        is DeepLinkValueType.MyPageHelp,
        is DeepLinkValueType.MyPageUpdatePassCode,
        is DeepLinkValueType.MyPageChangeUserInfo,
        is DeepLinkValueType.MyPageServiceTerms,
        is DeepLinkValueType.MyPagePrivacyPolicy -> this.handleMyPageDetail(value)

        is DeepLinkValueType.Stamp,
        is DeepLinkValueType.NotExist -> true
    }

    private fun handleStoreDetail(value: DeepLinkValueType.StoreDetail): Boolean {
        // A null storeId skips the launch but still returns true.
        value.storeId?.toInt()?.let {
            // launchWhenStarted holds the block until the view is at least STARTED and drops it
            // when the view lifecycle is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                fragment.showStoreDetail(it)
            }
        }
        return true
    }

    private fun handleCouponDetail(value: DeepLinkValueType.CouponDetail): Boolean {
        val authData = fragment.authenticationData()
        // Missing auth data is handled the same as a guest account.
        if (authData == null || authData.isGuest) {
            // Only the caller that moves the flag from false to true opens the dialog; both button
            // callbacks reset it, so a later coupon link can open it again.
            if (this@DeepLinkHandler.fragment.guestLoginFlag().compareAndSet(false, true)) {
                LocalAuthData.showGuestLoginDialog(
                    context = this@DeepLinkHandler.fragment.requireContext(),
                    onPositive = {
                        this@DeepLinkHandler.fragment.guestLoginFlag().set(false)
                        fragment.startActivity(Intent(fragment.requireActivity(), AuthActivity::class.java))
                    },
                    onNegative = {
                        UiActionDispatcher.runOnActivity {
                            this@DeepLinkHandler.fragment.guestLoginFlag().set(false)
                        }
                    }
                )
            }
            // Returns false whether this call opened the dialog or one was already open.
            return false
        }
        // A coupon link without an id counts as handled and does nothing.
        val couponId = value.couponId?.toInt() ?: return true
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val flow = fragment.couponNavigationViewModel.navigator.get().query.couponsFlow.store
            // Runs until the coupon is found; a null or empty list is taken as unloaded and waits
            // for the next state.
            flow.first { state ->
                val couponList = state.data
                // Example: with ids [3, 7] and couponId 7, contains is true and navigation runs;
                // with couponId 5, the empty state is shown once and the wait goes on.
                val contains = couponList?.any { it.id == couponId } ?: false
                if (contains) {
                    NavigationActions.couponDetail(couponId, null).navigateFromFragment(fragment)
                } else if (!couponList.isNullOrEmpty()) {
                    if (this@DeepLinkHandler.fragment.emptyFlag().compareAndSet(false, true)) {
                        this@DeepLinkHandler.fragment.showEmptyState()
                    }
                }
                // Returning contains ends first, and with it the collection, only after navigation
                // has run.
                contains
            }
        }
        return true
    }

    private fun handleNewsDetail(value: DeepLinkValueType.NewsDetail): Boolean {
        // Guest status is passed as the list request's pickup flag; missing auth data counts as
        // non-guest. The repository picks the guest or member endpoint by the stored sign-in.
        val isGuest = fragment.authenticationData()?.isGuest ?: false
        value.newsId?.toInt()?.let { id ->
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Each link builds a new list request store from the fragment's info dependencies.
                val flow = fragment.infoDependencies().get().query
                    .createListRequest(RequestListInfo(isGuest)).store
                flow.first {
                    var found = false
                    it.data?.let { data ->
                        val content = data.announcements?.firstOrNull { news -> news.id == id }
                        val newsItem = content
                        if (newsItem != null) {
                            // A match both navigates through the home action and calls
                            // showAnnouncementDetail with the same item.
                            action.navInfoDetail(
                                HomeNews(
                                    id = newsItem.id,
                                    webviewUrl = newsItem.webviewUrl,
                                    storeId = newsItem.storeId
                                )
                            )
                            found = true
                            fragment.showAnnouncementDetail(content)
                        }
                    }
                    // A loaded, non-empty list without the id shows the empty state once, as the
                    // coupon path does, and keeps waiting.
                    if (!found && !it.data?.announcements.isNullOrEmpty()) {
                        if (this@DeepLinkHandler.fragment.emptyFlag().compareAndSet(false, true)) {
                            this@DeepLinkHandler.fragment.showEmptyState()
                        }
                    }
                    found
                }
            }
        }
        return true
    }

    companion object {
        /**
         * Runs [block] with the link DeepLinkActivity recorded, once. A my page sub-page link stays
         * recorded for MyPageFragment, which routes it to its screen.
         */
        fun handle(block: (Uri) -> Unit) {
            DeepLinkRecorder.consume { block(it); DeepLinkValueType.resolver(it) !is DeepLinkValueType.MyPageInterface }
        }
    }

    private fun handleMyPageDetail(value: DeepLinkValueType?): Boolean {
        // Every my page variant goes to the same myPage destination with only fromHome; the
        // sub-page itself is not passed here.
        val flag = fromHome
        NavigationActions.myPage(flag)
            .navigateFromFragment(fragment)
        return true
    }
}
