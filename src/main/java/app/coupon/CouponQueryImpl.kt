/*
 * Supplies the two coupon repositories behind the use case's query. One loads favorite coupons and
 * the other loads the main list, and each is keyed by its own query type so their saved results
 * stay apart.
 */
package app.coupon

import android.content.Context
import app.api2.AppApiClient
import app.coupon3.CouponUseCase
import jp.syteren.domain.entity.core.coupon.type.CouponQueryType
import kotlinx.coroutines.CoroutineScope

class CouponQueryImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) : CouponUseCase.Query {
    override val selectedCouponsFlow = object : BaseCouponRepository(
        coroutineScope,
        { AppApiClient.service.getListCouponFavorite() },
    ) {
        private val queryType: CouponQueryType = CouponQueryType.Favorite

        override fun getQueryType(): CouponQueryType = queryType
    }

    override val couponsFlow = object : BaseCouponRepository(
        coroutineScope,
        { AppApiClient.service.getListCoupon() },
    ) {
        private val queryType: CouponQueryType = CouponQueryType.Main

        // Counts as logged in only when an authentication exists and is not a guest; with no
        // authentication this returns false.
        override fun isLoggedIn(): Boolean =
            AppApiClient.authentication
                ?.run { !isGuest }
                ?: false

        override fun getQueryType(): CouponQueryType = queryType
    }
}
