/*
 * Keeps the main screen's control state and stamp success results for observers, bundles the
 * navigator with stamp command and query objects, and fetches a URL with WebView cookies attached.
 */
package app.stamp2

import android.app.Activity
import android.app.Application
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.di2.DependencyProvider
import app.di2.FeatureDependencies
import okhttp3.OkHttpClient
import okhttp3.Request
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
     * The command receives this view model's scope; navigator, command and query are handed on as
     * one dependency.
     */
    override val navigator: DependencyProvider<FeatureDependencies.Dependency<(Activity) -> Unit>> =
        FeatureDependencies(
            FeatureDependencies.Dependency(
                navigator, StampCommandImpl(application, viewModelScope), StampQueryImpl()
            )
        )

    /**
     * Only setControlType writes this; observers read it through controlData.
     */
    private val controlState = MutableLiveData<MainActivityControlType>()
    val controlData: LiveData<MainActivityControlType> = controlState

    val stampResult = MutableLiveData<ElectronicStampResultType.Success>()

    fun setControlType(controlType: MainActivityControlType) {
        controlState.value = controlType
    }

    /**
     * Returns the response, or null when anything throws, including a null url at the non-null
     * assertion.
     */
    @Suppress("SwallowedException")
    suspend fun fetchCookieStatus(url: String?): okhttp3.Response? = try {
        val cookies = CookieManager.getInstance().getCookie(url)
        val request = Request.Builder().url(url!!).apply {
            // The Cookie header is sent only if the cookie store has entries for url.
            cookies?.let { addHeader("Cookie", it) }
        }.get().build()

        // execute() is synchronous, so this waits for the response on the caller's thread.
        OkHttpClient().newCall(request).execute()
    } catch (e: Throwable) {
        AppLog.error("ElectronicStampFragment::shouldOverrideUrlLoadingError::${e.message}")
        null
    }
}
