/*
 * Builds a QrCodeHandler from the given navigator and exposes it as the view model's navigator.
 */
package scan

import android.app.Activity
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.di.AppComponents
import app.qr.QrCodeHandler
import app.zenlato.ZenlaToCommand
import viewmodel.BaseViewModel

/** The QR scan screen's view model: the handler of scanned links, its requests run in viewModelScope. */
class ScanViewModel(
    application: Application,
    navigator: QrCodeHandler.Navigator<(Activity) -> Unit>,
) : BaseViewModel<QrCodeHandler.Dependency<(Activity) -> Unit>>(application) {

    /**
     * ZenlaToCommand and AppComponents both get viewModelScope, so their work is cancelled when
     * the view model is cleared. The lambdas post analytics events and resolve string ids.
     */
    val qrCodeHandler = QrCodeHandler(
        QrCodeHandler.Dependency(
            navigator,
            ZenlaToCommand(application, viewModelScope),
            AppComponents(application, viewModelScope),
        ),
        { analyticsDispatcher.post(application, it) },
        application::getString,
    )

    /**
     * A getter that returns the single handler built above.
     */
    override val navigator get() = qrCodeHandler
}
