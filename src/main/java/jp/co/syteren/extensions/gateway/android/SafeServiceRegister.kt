/*
 * Ties a service to a lifecycle: when the owner starts, the service is started and then bound
 * through the given connection, and when the owner stops, that binding is released. Nothing
 * happens until the instance is added as an observer to a lifecycle.
 */
package jp.co.syteren.extensions.gateway.android

import android.app.Application
import android.app.Service
import android.content.Intent
import android.content.ServiceConnection
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class SafeServiceRegister : DefaultLifecycleObserver {

    private lateinit var application: Application
    private lateinit var serviceClass: Class<out Service>

    lateinit var connection: BoundServiceConnection
        private set

    abstract class BoundServiceConnection : ServiceConnection

    constructor(application: Application, serviceClass: Class<out Service>, connection: BoundServiceConnection) {
        this.application = application
        this.serviceClass = serviceClass
        this.connection = connection
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val app = application
        val intent = Intent(app, serviceClass)
        app.startService(intent)
        // Binding with flags 0 does not create the service, so the startService call just above
        // must run first.
        app.bindService(intent, connection, 0)
    }

    override fun onStop(owner: LifecycleOwner) {
        // 安全にアンバインド／解除
        runCatching {
            application.unbindService(connection)
        }
        super.onStop(owner)
    }
}
