/*
 * Decides where a session starts once the app is opened. The stored sign-in is read on an IO
 * coroutine and placed on the shared AppApiClient, then control is posted back to the main thread.
 * There it either sets a start graph on the top nav host or goes straight to MainActivity.
 * AppApiClient.hasShownMainScreen is read here and set by MainActivity.onStart, so the guest
 * tutorial skip depends on whether the main screen has already been shown in this process.
 * navigate() is the ActionListener route into MainActivity on a fresh task.
 */
package jp.syteren.app.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import navigation.bindView
import navigation.findNavControllerById
import navigation.findNavControllerFromFragmentActivity
import app.analytics.ViewAnalyticsTracker
import app.api2.AppApiClient
import app.auth3.AuthenticationProvider
import app.nav.webview.ActionListener
import app.callatec.LocalDataUtil
import lantario.LocalAuthData
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.core.type.LocalDataKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import screen.AuthScreen
import androidx.navigation.NavController
import jp.co.my.sunshine.city.R
import binding.ActivityAuthBinding

class AuthActivity : AppCompatActivity(), AuthScreen, AuthenticationProvider, ActionListener {

    /**
     * The first read of binding also calls setContentView, so whichever code touches it first
     * installs the layout; here that is setWindowInsets in onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityAuthBinding>(this, R.layout.activity_auth)
    }

    override fun getAuthenticationData(): AuthenticationData? = AppApiClient.authentication

    override fun getLoadingBar(): ProgressBar {
        return binding.loading
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setWindowInsets()

        // Disk reads run on the IO dispatcher; guestLoginHandling hands the resulting navigation
        // back to the main looper itself.
        lifecycleScope.launch(Dispatchers.IO) {
            guestLoginHandling()
        }
    }

    /**
     * FLAG_SECURE is on only while another window has focus, so the contents are hidden from
     * screenshots and the recent-apps preview at that point, and visible again once focus returns.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!hasFocus) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * 認証情報処理
     */
    private suspend fun guestLoginHandling() {

        //初回起動フラグ
        val isInit =
            LocalDataUtil.getBoolean(LocalDataKey.Boolean.IsInitBoot, this) != false

        //ローカルデータから認証情報を取得
        val auth = LocalAuthData.getAuthData(this)

        //APIに認証情報設定
        AppApiClient.authentication = auth

        //チュートリアルスキップ 認証情報がゲストで、hasShownMainScreen が false の場合
        val skipTutorial = auth.isGuest && !AppApiClient.hasShownMainScreen

        // Navigation touches fragments, so it is posted to the main looper instead of running on
        // the IO thread. isInit is true when the stored flag is true or absent (null != false): a
        // first launch with nothing stored takes the init graph.
        Handler(Looper.getMainLooper()).post {
            this.navigateAfterAuth(isInit, skipTutorial)
        }
    }

    /**
     * The when order gives initialize priority, so a guest on first boot still gets nav_init; the
     * tutorial branch only applies when initialize is false.
     */
    private fun navigateAfterAuth(initialize: Boolean, tutorial: Boolean) {

        var navController: NavController? = null
        var graphId = 0

        when {
            // 初回起動フラグが false でない場合、初期設定をするために NavController と初期設定のグラフを設定
            initialize -> {
                navController = findNavControllerById(supportFragmentManager, R.id.topNavHost)
                graphId = R.navigation.nav_init
            }
            // チュートリアルを飛ばすべきと判断した場合は直接 MainActivity に遷移する
            tutorial -> {
                // This branch finishes the activity and returns before setGraph, so graphId is
                // never used while still 0.
                val intent = Intent(application, MainActivity::class.java)
                startActivity(intent)
                finish()
                return
            }
            // それ以外の場合、ユーザーのエントリポイントグラフに NavController を設定
            else -> {
                navController = findNavControllerById(supportFragmentManager, R.id.topNavHost)
                graphId = R.navigation.nav_entry
            }
        }

        // NavController に指定したグラフを渡す
        navController?.setGraph(graphId)
    }

    /**
     * CLEAR_TASK with NEW_TASK empties the task, this activity included, so Back from MainActivity
     * does not return here.
     */
    override fun navigate() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    //region bind*************************************************************************************

    private fun setWindowInsets() {
        // Content draws behind the system bars; the block given to bindView registers
        // ViewAnalyticsTracker for destination changes on the nav controller.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        bindView(binding, this) { container ->
            findNavControllerFromFragmentActivity(this)?.addOnDestinationChangedListener(ViewAnalyticsTracker)
        }
    }

    //endregion bind*********************************************************************************
}
