package app.stamp2

import android.app.Activity
import android.app.Application
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.b0_2
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import di.DependencyContainer
import app.di2.FeatureDependencies
import jm.d0_2
import jm.z_2
import jp.syteren.domain.entity.core.type.ElectronicStampResultType
import jp.syteren.domain.entity.core.type.MainActivityControlType
import logging.AppLog
import app.callatec.StampCommandImpl
import callatec.StampQueryImpl

class StampViewModel(
    application: Application,
    navigator: FeatureDependencies.Navigator<(Activity) -> Unit>
) : BaseViewModel<FeatureDependencies.Dependency<(Activity) -> Unit>>(application) {

    /**
     * The command implementation is handed viewModelScope, so coroutines it starts there are
     * cancelled when this ViewModel is cleared.
     */
    override val navigator: DependencyContainer<FeatureDependencies.Dependency<(Activity) -> Unit>> =
        FeatureDependencies(
            FeatureDependencies.Dependency(
                navigator, StampCommandImpl(application, viewModelScope), StampQueryImpl()
            )
        )

    private val controlState = b0_2<MainActivityControlType>()
    /**
     * Writes stay private to this class; observers only get a read-only LiveData.
     */
    val controlData: LiveData<MainActivityControlType> = controlState

    val stampResult = b0_2<ElectronicStampResultType.Success>()

    fun setControlType(controlType: MainActivityControlType) {
        controlState.o(controlType)
    }

    @Suppress("SwallowedException")
    suspend fun fetchCookieStatus(url: String?): d0_2? = try {
        val cookies = CookieManager.getInstance().getCookie(url)
        val request = jm.b0_2.a_2().k(url).apply {
            // When no cookies are stored for url, the Cookie header is left off the request.
            cookies?.let { a("Cookie", it) }
        }.d().b()

        z_2().b(request).a()
    } catch (e: Throwable) {
        AppLog.error("ElectronicStampFragment::shouldOverrideUrlLoadingError::${e.message}")
        null
    }
}
