package app.analytics

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.analytics.dispatch.FirebaseKarteDispatcher
import jp.syteren.domain.entity.core.analytics.AnalyticsFragment
import jp.syteren.domain.entity.core.analytics.LogPresentScreen
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Posts a present_screen event for each screen shown. On a destination change it waits for the
 * fragment transaction to run, takes the fragment on top of the controller's NavHostFragment and
 * posts the type of the first entry of [typeMatchers] that matches it; no match posts nothing. An
 * [AnalyticsFragment] also posts its own data.
 */
object ViewAnalyticsTracker : NavController.OnDestinationChangedListener {

    /** Fragment-to-type table. */
    val typeMatchers: List<Pair<(Fragment) -> Boolean, ViewAnalyticsType>> = ScreenAnalyticsMatcher.typeMatchers

    /** The application context of the last controller seen, for [postPresentScreen]. */
    private var context: Context? = null

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        context = controller.context.applicationContext
        // The navigator commits its transaction after this call, so look once it has run.
        Handler(Looper.getMainLooper()).post {
            val shown = activityOf(controller.context)?.supportFragmentManager?.hostOf(controller)
                ?.childFragmentManager?.fragments?.lastOrNull() ?: return@post
            typeMatchers.firstOrNull { it.first(shown) }?.let {
                FirebaseKarteDispatcher.post(controller.context, LogPresentScreen(it.second))
            }
            // A screen with its own analytics data (store and coupon details) posts it once loaded.
            (shown as? AnalyticsFragment)?.let { screen ->
                shown.lifecycleScope.launch { FirebaseKarteDispatcher.post(controller.context, screen.analyticsDataFactory.first()) }
            }
        }
    }

    /** Posts before any destination change (no context yet) are dropped. */
    fun postPresentScreen(type: ViewAnalyticsType) {
        context?.let { FirebaseKarteDispatcher.post(it, LogPresentScreen(type)) }
    }

    private tailrec fun activityOf(context: Context): FragmentActivity? = when (context) {
        is FragmentActivity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    private fun FragmentManager.hostOf(controller: NavController): NavHostFragment? =
        fragments.firstNotNullOfOrNull {
            (it as? NavHostFragment)?.takeIf { host -> host.navController === controller }
                ?: it.childFragmentManager.hostOf(controller)
        }
}
