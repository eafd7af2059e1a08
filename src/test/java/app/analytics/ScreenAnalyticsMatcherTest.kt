/*
 * Checks ViewAnalyticsTracker.typeMatchers, a list pairing fragment predicates with analytics
 * types, by taking the first pair whose predicate accepts a given fragment, as typeOf does.
 */
package app.analytics

import androidx.fragment.app.Fragment
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.presentation.view.coupon.fragment.CouponDetailsFragment
import jp.syteren.presentation.view.store.restaurant.fragment.ListSearchRestaurantFragment
import jp.syteren.presentation.view.store.search.fragment.DetailSearchMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenAnalyticsMatcherTest {
    private fun typeOf(fragment: Fragment) = ViewAnalyticsTracker.typeMatchers.firstOrNull { it.first(fragment) }?.second

    @Test
    fun theTableHoldsEveryTypeInOrderAndMatchesByClassOrDirectSubclass() {
        // The table's types must equal ViewAnalyticsType.values() in declaration order, so each
        // new enum entry needs a row in the same place.
        assertEquals(ViewAnalyticsType.values().toList(), ViewAnalyticsTracker.typeMatchers.map { it.second })
        assertEquals(ViewAnalyticsType.restaurant, typeOf(ListSearchRestaurantFragment()))
        assertEquals(ViewAnalyticsType.store_detail, typeOf(DetailSearchMainFragment()))
        assertEquals(ViewAnalyticsType.coupon_detail, typeOf(CouponDetailsFragment()))
        // A plain Fragment matches no row, so typeOf gives null.
        assertNull(typeOf(Fragment()))
    }
}
