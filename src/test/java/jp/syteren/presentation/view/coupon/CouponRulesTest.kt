/*
 * Checks the coupon rules that need no screen. A date or time range joins its two ends with "〜",
 * and a date range is null when its end is missing. A label id maps to a label type, or to null
 * when it is unknown or absent. The selection request adds, keeps and cancels coupon ids.
 */
package jp.syteren.presentation.view.coupon

import io.realm.RealmList
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.coupon.type.CouponLabelType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The coupon display rules (notionText is checked on the detail screen in CouponTest) and the selection. */
class CouponRulesTest {
    @Test
    fun displayRules() {
        assertEquals("04-01〜12-31", Coupon(displayStartAvailableDate = "04-01", displayEndAvailableDate = "12-31").availableDateRange())
        // With only the start date set, there is no range, not a half-open one.
        assertNull(Coupon(displayStartAvailableDate = "04-01").availableDateRange())
        assertEquals("10:00〜21:00", Coupon(startAvailableTime = "10:00", endAvailableTime = "21:00").availableTimeRange())
        assertEquals(CouponLabelType.Spacial, Coupon(labelId = 1).labelType())
        // An id that maps to no label type gives null, the same as a coupon without a label id.
        assertNull(Coupon(labelId = 9).labelType())
        assertNull(Coupon().labelType())
    }

    @Test
    fun selectionRules() {
        val a = Coupon(id = 1)
        val b = Coupon(id = 2, storeIds = RealmList(5))
        // Choosing coupon a again leaves it selected rather than toggling it off, so the set still
        // holds both ids.
        val selected = RequestCouponUse().changeSelecting(a).changeSelecting(b).changeSelecting(a)
        assertEquals(setOf(1, 2), selected.couponIds)
        assertTrue(selected.isSelectingCoupon(b))
        val cancelled = selected.changeCansel(b)
        assertFalse(cancelled.isSelectingCoupon(b))
        assertTrue(cancelled.isExistSelectingCoupon)
        // Once both coupons are cancelled, nothing is selected.
        assertFalse(cancelled.changeCansel(a).isExistSelectingCoupon)
    }
}
