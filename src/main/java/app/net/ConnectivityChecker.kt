package app.net

import android.content.Context
import android.net.ConnectivityManager

/** Whether the active network is connected (ConnectivityMonitor's pre-Lollipop path). */
object ConnectivityChecker {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.activeNetworkInfo?.isConnected == true
}
