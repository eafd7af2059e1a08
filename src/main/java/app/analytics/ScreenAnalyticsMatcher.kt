/*
 * Links each ViewAnalyticsType screen kind to a predicate that recognises its Fragment. matcherFor
 * picks one matcher object per type. TypeMatcherTableInitializer calls matcherFor for every enum
 * value to build typeMatchers, and it does so lazily on first access. isSameFragmentClass serves
 * the matchers that must accept only direct subclasses of an abstract fragment.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import kotlin.reflect.KClass
import kotlin.reflect.full.superclasses

object ScreenAnalyticsMatcher {

    /**
     * Fragment と画面種別の対応表です。
     */
    val typeMatchers: List<Pair<(Fragment) -> Boolean, ViewAnalyticsType>> by lazy(TypeMatcherTableInitializer)

    /**
     * Fragment の直接のスーパークラスが target と同じクラスかを判定します。
     */
    internal fun isSameFragmentClass(target: KClass<out Fragment>, fragment: Fragment): Boolean {
        // Compares the JVM class name of target with that of the first direct supertype that
        // reflection reports for the fragment's class; with no supertype the right side is null,
        // so the result is false. Example: if X extends AbstractStoreDetailFragment, an X instance
        // matches, but a Y extending X does not, because Y's first supertype is X.
        return target.java.name == fragment::class.superclasses.firstOrNull()?.java?.name
    }

    /**
     * 画面種別に対応する Fragment の判定関数を返します。
     */
    internal fun matcherFor(type: ViewAnalyticsType): (Fragment) -> Boolean {
        // The when has no else branch, so adding a ViewAnalyticsType constant stops this from
        // compiling until the new constant is mapped here.
        return when (type) {
            ViewAnalyticsType.favorite_store -> FavoriteStoreMatcher
            ViewAnalyticsType.worker_service -> WorkerServiceMatcher
            ViewAnalyticsType.shop -> ShopMatcher
            ViewAnalyticsType.restaurant -> RestaurantMatcher
            ViewAnalyticsType.amusement -> AmusementSearchMatcher
            ViewAnalyticsType.store_search_result -> StoreSearchResultMatcher
            ViewAnalyticsType.store_detail -> StoreDetailMatcher
            ViewAnalyticsType.worker_service_use -> WorkerServiceUseMatcher
            ViewAnalyticsType.news -> InfoListMatcher
            ViewAnalyticsType.news_detail -> InfoDetailMatcher
            ViewAnalyticsType.favorite_coupon -> FavoriteCouponMatcher
            ViewAnalyticsType.coupon_detail -> CouponDetailMatcher
            ViewAnalyticsType.coupon_use -> CouponUseMatcher
            ViewAnalyticsType.reward -> RewardMatcher
            ViewAnalyticsType.reward_detail -> RewardDetailMatcher
            ViewAnalyticsType.aquarium -> AquariumMatcher
            ViewAnalyticsType.qr -> QrMatcher
            ViewAnalyticsType.qr_store -> QrStoreMatcher
            // The eight types from home to get_fish map to NeverMatcher, so their table entries
            // never match any fragment.
            ViewAnalyticsType.home -> NeverMatcher
            ViewAnalyticsType.search_top -> NeverMatcher
            ViewAnalyticsType.coupon_list -> NeverMatcher
            ViewAnalyticsType.stamp -> NeverMatcher
            ViewAnalyticsType.achieve -> NeverMatcher
            ViewAnalyticsType.complete_card -> NeverMatcher
            ViewAnalyticsType.get_coupon -> NeverMatcher
            ViewAnalyticsType.get_fish -> NeverMatcher
            ViewAnalyticsType.my_page -> MyPageMatcher
            ViewAnalyticsType.terms_of_service -> TermsOfServiceMatcher
            ViewAnalyticsType.privacy_policy -> PrivacyPolicyMatcher
            ViewAnalyticsType.help -> HelpMatcher
            ViewAnalyticsType.user_edit -> UserEditMatcher
            ViewAnalyticsType.update_worker_passcode -> UpdateWorkerPasscodeMatcher
            ViewAnalyticsType.withdrawal -> WithdrawalMatcher
            ViewAnalyticsType.finish_withdrawal -> FinishWithdrawalMatcher
            ViewAnalyticsType.login -> LoginMatcher
            ViewAnalyticsType.sign_up -> SignUpMatcher
        }
    }
}
