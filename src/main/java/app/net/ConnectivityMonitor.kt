/*
 * Reports internet connectivity changes to registered callbacks, and starts listening as soon as
 * it is constructed. Below Lollipop it uses a connectivity broadcast receiver; otherwise it uses a
 * NetworkCallback that tracks the available networks. Every subscriber call and every change to
 * the subscriber set runs on the main thread, posted through a main-looper Handler when needed.
 * Subscribers only hear about changes that occur after they subscribe.
 */
package app.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper

class ConnectivityMonitor constructor(private val context: Context) {

    private lateinit var callback: ConnectivityManager.NetworkCallback
    private var receiver: BroadcastReceiver? = null
    private val subscribers = mutableSetOf<(Boolean) -> Unit>()
    private val handler = Handler(context.mainLooper)

    init {
        // Any exception thrown during registration is swallowed, so the monitor still gets
        // constructed but never notifies anyone.
        runCatching {
            registerNetworkListener()
        }
    }

    fun subscribe(subscriber: (Boolean) -> Unit) {
        runOnMainThread { subscribers.add(subscriber) }
    }

    private fun notifySubscribers(connected: Boolean) {
        runOnMainThread {
            subscribers.forEach { block ->
                block(connected)
            }
        }
    }

    private val connectivityManager: ConnectivityManager
        get() = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun runOnMainThread(block: () -> Unit) {
        // Runs the block inline when already on the main looper, so calls made from the main
        // thread take effect synchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            handler.post(InvokeRunnable(block))
        }
    }

    @Suppress("DEPRECATION")
    private fun registerNetworkListener() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    context?.let {
                        notifySubscribers(ConnectivityChecker.isConnected(it))
                    }
                }
            }
            context.registerReceiver(
                receiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        } else {
            callback = object : ConnectivityManager.NetworkCallback() {
                // Tracks every network that matches the request, so losing one while another
                // remains still reports true. For example, with Wi-Fi and cellular both available,
                // losing Wi-Fi leaves one entry and notifies true.
                private val networks = mutableSetOf<Network>()

                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    networks.add(network)

                    notifySubscribers(networks.isNotEmpty())
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    networks.remove(network)

                    notifySubscribers(networks.isNotEmpty())
                }
            }

            val builder = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            // The validated capability is only requested above API 23, so on API 21 to 23 an
            // unvalidated network with the internet capability counts as connected.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            connectivityManager.registerNetworkCallback(builder.build(), callback)
        }
    }
}
