/*
 * Holds the state for choosing and using coupons. An input entity keeps the pending
 * RequestCouponUse, and its couponIds are matched against the loaded coupons to produce the
 * selected list. Use actions go through the injected Command. After a successful use, the
 * Navigator's route is returned as the navigation callback. useCoupon sends the current request
 * with retry and then updates the stored request with a copy built from an empty set.
 */
package app.coupon3

import app.di2.DependencyProvider
import app.state.InputEntity
import app.state.IOActionEntity
import app.state.RequestStore
import app.state.UiState
import kotlinx.coroutines.Dispatchers
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.coupon.response.Coupon
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class CouponUseCase<NavCallback>(
    private val dependency: Dependency<NavCallback>,
    analyticsAction: (AnalyticsDataFactory) -> Unit,
) : DependencyProvider<CouponUseCase.Dependency<NavCallback>> {
    interface Command<NavCallback> {
        fun select(coupon: Coupon)

        fun use(
            requestCouponUse: RequestCouponUse,
            action: (UiState<Any>) -> NavCallback?,
        )

        fun useAndRetry(
            requestCouponUse: RequestCouponUse,
            action: (UiState<Any>) -> NavCallback?,
        )
    }

    interface Navigator<NavCallback> {
        val route: NavCallback?
    }

    override fun get() = dependency

    /**
     * Seeded with a RequestCouponUse that carries the analytics callback. The use actions read the
     * current request through valueProvider at the time they run.
     */
    val couponUseState =
        InputEntity.Factory(
            RequestCouponUse(analyticsAction = analyticsAction),
        )

    val couponSelector =
        IOActionEntity.IoActionHolder<Any> {
            // The request is read when the action fires, not when the holder is built. The result
            // goes to the holder's callback, and the route is returned only for a non-error
            // result.
            dependency.command.use(couponUseState.flow.value.valueProvider.invoke()) { res ->
                it(res)
                if (!res.isError) dependency.navigator.route else null
            }
        }

    /**
     * Keeps the order of couponIds and drops IDs with no matching loaded coupon. The list is empty
     * while the coupons store has no data. The matching runs on Dispatchers.Default.
     */
    val selectingCoupon =
        combine(
            dependency.query.couponsFlow.store,
            couponUseState.flow,
        ) { selectedCouponsState, couponUseState ->
            couponUseState.valueProvider.invoke().couponIds
                .map { id ->
                    selectedCouponsState.data?.firstOrNull { it.id == id.toInt() }
                }.filterNotNull()
        }.flowOn(Dispatchers.Default)

    data class Dependency<NavCallback>(
        val navigator: Navigator<NavCallback>,
        val command: Command<NavCallback>,
        val query: Query,
    )

    interface Query {
        val selectedCouponsFlow: RequestStore<StateFlow<UiState<List<Coupon>>>, Any>
        val couponsFlow: RequestStore<StateFlow<UiState<List<Coupon>>>, Any>
    }

    fun useCoupon(onSuccess: (UiState<Any>) -> NavCallback?) {
        dependency.command.useAndRetry(couponUseState.flow.value.valueProvider.invoke()) {
            onSuccess(it)
        }
        // This update does not depend on the result passed to the callback, so it runs whether the
        // use succeeds or fails.
        couponUseState.flow.value.update {
            it.copy(emptySet())
        }
    }
}
