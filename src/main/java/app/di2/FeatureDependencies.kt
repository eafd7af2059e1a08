/*
 * Bundles a navigator, a command set and a query into one Dependency value and hands it out
 * through DependencyProvider. Commands report results through success and error callbacks rather
 * than return values, so callers supply both.
 */
package app.di2

import app.state.UiState
import app.store.navigation.CitizenServiceNavigation
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.store.request.RequestUseCitizenService
import jp.syteren.domain.entity.core.store.response.ResponseUseCitizenService
import jp.syteren.domain.entity.qr.request.RequestZenlaTo
import jp.syteren.domain.entity.qr.response.ResponseStampAcquisition
import kotlinx.coroutines.flow.MutableStateFlow

class FeatureDependencies<NavCallback> constructor(
    private val dependency: Dependency<NavCallback>,
) : DependencyProvider<FeatureDependencies.Dependency<NavCallback>> {

    /**
     * NavCallback is carried into Navigator and Commands, though no member declared here refers to
     * it.
     */
    data class Dependency<NavCallback>(
        val navigator: Navigator<NavCallback>,
        val command: Commands<NavCallback>,
        val query: Query,
    )

    interface Navigator<NavCallback>

    /**
     * Each command takes its request, an onSuccess callback typed by its response, and an onError
     * callback that receives a string paired with an optional Int.
     */
    interface Commands<NavCallback> {
        fun useCoupon(
            request: RequestCouponUse,
            onSuccess: (UiState<Any>) -> Unit,
            onError: (Pair<String, Int?>) -> Unit,
        )

        fun acquireZenlaTo(
            request: RequestZenlaTo,
            stamps: MutableStateFlow<Pair<String, String>>,
            onSuccess: (UiState<ResponseStampAcquisition?>) -> Unit,
            onError: (Pair<String, Int?>) -> Unit,
        )

        /** 行政サービス（サービス利用）を実行 */
        fun useCitizenService(
            request: RequestUseCitizenService,
            onSuccess: (UiState<ResponseUseCitizenService>) -> Unit,
            onError: (Pair<String, Int?>) -> Unit,
        )
    }

    interface Query : CitizenServiceNavigation.StoreQuery

    /**
     * Returns the same constructor-supplied instance on every call.
     */
    override fun get(): Dependency<NavCallback> {
        return dependency
    }
}
