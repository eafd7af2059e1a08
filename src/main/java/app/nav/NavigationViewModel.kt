/*
 * Builds a coupon use case from the given navigator plus command and query implementations, and
 * posts each analytics factory the use case emits to analyticsDispatcher along with the
 * application.
 */
package app.nav

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.coupon.CouponCommandImpl
import app.coupon.CouponQueryImpl
import app.coupon3.CouponUseCase

class NavigationViewModel(
    application: Application, navigator: CouponUseCase.Navigator<(Activity) -> Unit>
) : BaseViewModel<CouponUseCase.Dependency<(Activity) -> Unit>>(application) {

    /**
     * Command and query both receive viewModelScope, so any coroutines they start there are
     * cancelled when this view model is cleared.
     */
    override val navigator = CouponUseCase(
        CouponUseCase.Dependency(
            navigator,
            CouponCommandImpl(application, viewModelScope),
            CouponQueryImpl(application, viewModelScope)
        ),
        { factory -> analyticsDispatcher.post(application, factory) })
}
