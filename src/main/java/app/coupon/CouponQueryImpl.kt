package app.coupon

import android.content.Context
import app.gateway.ApiManager
import app.coupon3.CouponUseCase
import jp.syteren.domain.entity.core.coupon.type.CouponQueryType
import kotlinx.coroutines.CoroutineScope

class CouponQueryImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
) : CouponUseCase.Query {
    /**
     * Favorite and Main both store ResponseListCoupon. Their distinct query types are what keep
     * their cached results apart.
     */
    override val listCouponFavoriteRepository = object : BaseCouponRepository(
        coroutineScope,
        { ApiManager.service.getListCouponFavorite() },
    ) {
        private val queryType: CouponQueryType = CouponQueryType.Favorite

        override fun getQueryType(): CouponQueryType = queryType
    }

    override val listCouponRepository = object : BaseCouponRepository(
        coroutineScope,
        { ApiManager.service.getListCoupon() },
    ) {
        private val queryType: CouponQueryType = CouponQueryType.Main

        // This counts as logged in only when authentication exists and is not a guest. Null
        // authentication means logged out.
        override fun isLoggedIn(): Boolean =
            ApiManager.authentication
                ?.run { !isGuest }
                ?: false

        override fun getQueryType(): CouponQueryType = queryType
    }
}
