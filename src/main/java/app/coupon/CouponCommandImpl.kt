/*
 * Toggles a coupon's favorite flag and records coupon use, keeping the local database in step with
 * API calls made through LantaRioCommand. select passes through a per-coupon 500 ms window and
 * then flips the stored favorite flag before any request is sent. It calls the delete or add
 * endpoint based on the coupon's current flag, writes the negated flag again with an analytics
 * event on success, and restores the original flag on either failure path. use posts a use request
 * and logs an event for each stored coupon it names, while useAndRetry deletes those stored
 * coupons and hands an empty UiState to the caller.
 */
package app.coupon

import android.app.Activity
import android.content.Context
import lantario.LantaRioCommand
import app.analytics.dispatch.FirebaseKarteDispatcher
import app.api.NormalApiContext
import app.database.LocalDatabase
import app.coupon3.CouponUseCase
import app.api2.AppApiClient
import app.state.UiState
import app.callatec.UiActionDispatcher
import java.util.LinkedHashMap
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogCoupon
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.coupon.response.Coupon
import jp.syteren.domain.entity.core.response.ResponseMessage
import jp.syteren.domain.entity.coupon.request.RequestCouponFavorite
import kotlinx.coroutines.CoroutineScope

class CouponCommandImpl(
    private val context: Context,
    private val coroutineScope: CoroutineScope
) : CouponUseCase.Command<(Activity) -> Unit> {

    companion object

    // Last favorite toggle time per coupon id
    private var favoriteTimestamps: MutableMap<Int, Long> = LinkedHashMap()

    // True when the last toggle of this coupon is more than 500 ms ago
    private fun isFavoriteThrottled(coupon: Coupon): Boolean =
        (favoriteTimestamps[coupon.id] ?: 0L).let {
            // A missing id counts as time 0, so a coupon's first toggle always passes. Example:
            // with a toggle at 1000 ms, a tap at 1300 ms gives 300 > 500, false, and is dropped; a
            // tap at 1600 ms gives 600, true.
            System.currentTimeMillis() - it > 500
        }

    override fun select(coupon: Coupon) {
        if (isFavoriteThrottled(coupon)) {
            // The time is stored before the request, so taps within 500 ms are dropped whether or
            // not the earlier request succeeds.
            favoriteTimestamps.put(coupon.id, System.currentTimeMillis())
            fetchCouponFavorite(coupon)
        }
    }

    private fun fetchCouponFavorite(coupon: Coupon) {
        // This is an optimistic update: the stored flag shows the new state at once, and the
        // fallbacks below put it back if the call fails.
        updateCouponInRealm(coupon) {
            it.isFavorite = coupon.isFavorite?.not()
            it
        }

        LantaRioCommand(
            { target ->
                RequestCouponFavorite.create(target)?.let { favorite ->
                    suspend {
                        with(AppApiClient.service) {
                            // A null flag falls to the else branch, so it is treated as not
                            // favorite and sent as an add.
                            if (coupon.isFavorite == true) deleteCouponFavorite(favorite)
                            else postCouponAddFavorite(favorite)
                        }
                    }
                }
            },
            NormalApiContext<ResponseMessage, Coupon>(
                { _ ->
                    updateCouponInRealm(coupon) {
                        // This writes the same negated value as the optimistic update; a null flag
                        // stays null.
                        it.isFavorite = coupon.isFavorite?.not()
                        FirebaseKarteDispatcher.post(
                            context,
                            LogCoupon(AnalyticsEventType.favorite_coupon_toggle, it)
                        )
                        it
                    }
                },
                coroutineScope,
                coupon
            ).withFallbacks(
                { apiContext ->
                    { response, message ->
                        // Restore the stored favorite state
                        updateCouponInRealm(coupon) {
                            // The value is taken from the coupon passed into select, undoing the
                            // optimistic flip.
                            it.isFavorite = coupon.isFavorite
                            it
                        }
                        LantaRioCommand.defaultErrorHandling(apiContext)(response, message)
                    }
                },
                { apiContext ->
                    { error ->
                        // Restore the stored favorite state
                        updateCouponInRealm(coupon) {
                            it.isFavorite = coupon.isFavorite
                            it
                        }
                        LantaRioCommand.defaultServerErrorHandling(apiContext)(error)
                    }
                }
            )
        )
    }

    /**
     * The lambda runs inside a database transaction; its return value is discarded, and nothing
     * happens if no stored coupon has this id.
     */
    private fun updateCouponInRealm(coupon: Coupon, update: (Coupon) -> Coupon) {
        LocalDatabase.transaction {
            where(Coupon::class.java).equalTo("id", coupon.id).findFirst()?.let { update(it) }
        }
    }

    override fun use(
        requestUseCoupon: RequestCouponUse,
        onSuccess: (UiState<Any>) -> ((Activity) -> Unit)?
    ) {
        LantaRioCommand(
            { use ->
                use?.let { request ->
                    suspend { AppApiClient.service.postCouponUse(request) }
                }
            },
            NormalApiContext<ResponseMessage, RequestCouponUse>(
                { message ->
                    LocalDatabase.query(Coupon::class.java, {
                        // Ids with no stored coupon produce no use event.
                        `in`(Coupon::id.name, requestUseCoupon.couponIds.toTypedArray())
                    }) { coupons ->
                        coupons.forEach {
                            FirebaseKarteDispatcher.post(
                                context,
                                LogCoupon(AnalyticsEventType.use_coupon, it)
                            )
                        }
                    }
                    // A null result from onSuccess means no Activity action is dispatched.
                    onSuccess(UiState(message))?.let { UiActionDispatcher.runOnActivity(it) }
                },
                coroutineScope,
                requestUseCoupon
            ).withFallbacks(
                { apiContext -> LantaRioCommand.defaultErrorHandling(apiContext) },
                { LantaRioCommand.defaultServerErrorHandling(it, false) }
            )
        )
    }

    override fun useAndRetry(
        requestUseCoupon: RequestCouponUse,
        onSuccess: (UiState<Any>) -> ((Activity) -> Unit)?
    ) {
        // The caller's callback is handed to the transaction as its onSuccess and runs through
        // UiActionDispatcher with an empty UiState.
        LocalDatabase.transaction(
            // アクティビティをハンドリングして、コールバック実行
            onSuccess = {
                UiActionDispatcher.runOnActivity { activity ->
                    onSuccess(UiState())?.invoke(activity)
                }
            }
        ) {
            // 使ったクーポンを dbから削除
            if (requestUseCoupon.usageCount != 0) {
                where(Coupon::class.java)
                    .`in`("id", requestUseCoupon.couponIds.toTypedArray())
                    .findAll()
                    ?.deleteAllFromRealm()
            }
        }
    }
}
