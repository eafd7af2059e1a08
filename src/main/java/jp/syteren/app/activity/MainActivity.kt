/*
 * Hosts the signed-in screens. It binds the layout and asks for notification permission on create.
 * On resume it posts the app-launch call for non-guests and routes a "control" extra to home.
 * controlHandled records that onNewIntent has handled an extra, after which onResume stops
 * handling them. launchState lets only one launch call run at a time, and failures retry after
 * three seconds unless the code is 401 or 403.
 */
package jp.syteren.app.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import navigation.bindView
import navigation.findNavControllerById
import navigation.findNavControllerFromFragmentActivity
import app.analytics.ViewAnalyticsTracker
import app.api2.AppApiClient
import app.auth3.AuthenticationProvider
import lantario.LantaRioCommand
import app.api.ApiContext
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.syteren.domain.entity.stamp.response.ResponseAppLaunch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import screen.AuthScreen
import jp.co.my.sunshine.city.R
import binding.ActivityMainBinding
import java.net.HttpURLConnection
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : AppCompatActivity(), AuthScreen, AuthenticationProvider {

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
    }

    /**
     * Set to true by the first onNewIntent and never reset, so from then on only onNewIntent acts
     * on control extras.
     */
    private val controlHandled = AtomicBoolean(false)

    override fun getAuthenticationData(): AuthenticationData? = AppApiClient.authentication

    override fun getLoadingBar(): ProgressBar {
        return binding.loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setWindowInsets()
        requestNotificationPermission()
    }

    override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)

        controlHandled.set(true)

        val control = intent?.extras?.get("control")

        // Only a value equal to a MainActivityControlType entry triggers navigation; anything
        // else, including null, is ignored but still removed below.
        if (control in MainActivityControlType.values()) {
            findNavControllerById(supportFragmentManager, R.id.topNavHost)
                .showGlobalAnew(intent?.extras)
        }

        // Removing the extra and storing the intent back keeps the next onResume from acting on
        // the same control again.
        intent?.removeExtra("control")
        setIntent(intent)
    }

    override fun onResume() {

        super.onResume()

        val authentication = AppApiClient.authentication

        // Guests never post the launch call; for others each resume calls postLaunchApi, which
        // returns early while a command is pending.
        if (authentication != null && !authentication.isGuest) {
            postLaunchApi(lifecycleScope)
        }

        // compareAndSet(false, false) succeeds only while the flag is false and never changes it,
        // so this works as a plain read.
        if (controlHandled.compareAndSet(false, false)) {

            val control = intent?.extras?.get("control")

            if (control in MainActivityControlType.values()) {
                findNavControllerById(supportFragmentManager, R.id.topNavHost)
                    .showGlobalAnew(intent?.extras)
            }
        }

        intent?.removeExtra("control")
        setIntent(intent)
    }


    override fun onStart() {
        super.onStart()

        // AuthActivity skips the guest tutorial only while hasShownMainScreen is false, so that
        // skip stops applying once this runs.
        AppApiClient.hasShownMainScreen = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasFocus) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    private fun setWindowInsets() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        bindView(binding, this) { container ->
            findNavControllerFromFragmentActivity(this)?.addOnDestinationChangedListener(ViewAnalyticsTracker)
        }
    }

    /**
     * What setGraph(R.navigation.nav_global, args) did before Navigation 2.4: the back stack is
     * cleared and home opens anew with [args]. Setting the same graph again now keeps the back
     * stack and drops the args.
     */
    private fun NavController.showGlobalAnew(args: Bundle?) =
        navigate(R.id.homeFragment, args, NavOptions.Builder().setPopUpTo(R.id.nav_global, true).build())

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices and
     * already-granted cases return without prompting.
     */
    private fun requestNotificationPermission() {

        if (Build.VERSION.SDK_INT < 33) {
            return
        }

        val permission = Manifest.permission.POST_NOTIFICATIONS
        val currentCheck = ContextCompat.checkSelfPermission(this, permission)

        if (currentCheck == PackageManager.PERMISSION_GRANTED) {
            return
        }

        permissionLauncher.launch(permission)
    }

    /**
     * Registered as a property, so it exists before the activity starts, as the result API
     * requires; the empty callback discards the user's answer.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    /**
     * Non-null from the moment a command is built until one of its handlers clears it, which
     * blocks overlapping launch calls.
     */
    private var launchState: LantaRioCommand<ResponseAppLaunch, Any>? = null

    private fun postLaunchApi(coroutineScope: CoroutineScope) {

        if (launchState != null) {
            return
        }

        // For example, a 401 or 403 clears launchState with no retry, while a 500 through
        // fallback, or the server fallback, waits three seconds in errorHandlingLaunchApi and then
        // builds a new command.
        launchState = LantaRioCommand(
            apiCall = { suspend { AppApiClient.service.postAppLaunch() } },
            apiContext = ApiContext(
                callback = { launchState = null },
                fallback = { response, _ ->
                    val badResponse = listOf(
                        HttpURLConnection.HTTP_UNAUTHORIZED,
                        HttpURLConnection.HTTP_FORBIDDEN
                    )
                    if (badResponse.contains(response.code()))
                        launchState = null
                    else
                        errorHandlingLaunchApi(coroutineScope)
                },
                serverFallback = {
                    errorHandlingLaunchApi(coroutineScope)
                },
                coroutineScope = coroutineScope,
            ),
            null
        )
    }

    /**
     * launchState is cleared before calling postLaunchApi, because that method returns early while
     * it is set.
     */
    private suspend fun errorHandlingLaunchApi(coroutineScope: CoroutineScope) {
        delay(3000L)
        launchState = null
        postLaunchApi(coroutineScope)
    }

    companion object
}
