/*
 * Fetches a coupon list through the supplied request, saves it to Realm tagged with the subclass's
 * coupon type, and reads stored results back filtered by that same type. dispatch drives the fetch
 * and save. The query's init callback submits the coupons of the first stored result found for
 * that type. getQueryType is the one value that both the write path and the read path depend on.
 */
package app.coupon

import lantario.LantaRioCommand
import retrofit2.Response
import app.repository.BaseRepository
import app.repository.RealmStore
import io.realm.RealmQuery
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.coupon.type.CouponQueryType
import jp.syteren.domain.entity.coupon.response.ResponseListCoupon
import kotlinx.coroutines.CoroutineScope

abstract class BaseCouponRepository(
    private val coroutineScope: CoroutineScope,
    private val fetch: suspend () -> Response<ResponseListCoupon>,
) : BaseRepository<Coupon, Any>(scope = coroutineScope) {
    /**
     * If the stored list is empty, or its first result has no coupons, nothing is submitted.
     */
    private val query: BaseRepository.RequestStore<ResponseListCoupon> =
        object : BaseRepository.RequestStore<ResponseListCoupon>(
            cls = ResponseListCoupon::class.java,
            init = { list ->
                list.firstOrNull()
                    ?.coupons
                    ?.let { submit(input = it) }
            },
        ) {
            // Only the stored result belonging to this repository's coupon type is read.
            override fun buildQuery(whereQuery: RealmQuery<ResponseListCoupon>): RealmQuery<ResponseListCoupon> =
                whereQuery.equalTo(
                    "queryType",
                    getQueryType().name,
                )
        }

    /**
     * The input argument is never read, so each call requests the whole list for this repository's
     * type.
     */
    override fun dispatch(input: Any) {
        LantaRioCommand(
            { fetch },
            LantaRioCommand.dispatchWithoutRequest(
                { response: ResponseListCoupon ->
                    // Tag the response with its type so it can be told apart once saved.
                    response.couponQueryType = getQueryType()
                    RealmStore.save(response)
                },
                coroutineScope,
            ),
        )
    }

    override fun getQuery(): BaseRepository.RequestStore<ResponseListCoupon> = query

    /**
     * Implementations should return a stable value, because it both tags each saved response and
     * filters the read query. Two repositories returning the same type would read each other's
     * saved data.
     */
    protected abstract fun getQueryType(): CouponQueryType
}
