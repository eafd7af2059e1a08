/*
 * Runs a QR-only scanner inside a Compose screen and hides the system bars while the fragment is
 * resumed. Each non-null scan result is parsed into a Uri and passed to the scan view model's deep
 * link handler. When that handler publishes a failure pair with a non-blank title, a dialog shows
 * it. Closing the dialog clears the failure and resumes capture. The bottom menu sets a "control"
 * back stack result and then pops back: ShowStampCardList after refreshing the stamp card list, or
 * ShowHomeWithCitizen.
 */
package jp.syteren.app.fragment

import app.navigator.StoreDetailActionFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import barcode.BaseBarcodeFragment
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.compose.ui.SimpleAlertDialog
import app.compose.ui.SystemPaddingLayout
import ui.fragment.createComposeView
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.co.my.sunshine.city.R
import logging.AppLog
import menu.ScanQrBottomMenu
import navigation3.NavigationViewModel
import app.popup2.PopupFactory
import scan.ScanViewModel
import app.theme.AppDimens
import app.extensions.navigation.setBackStackResult
import viewmodel.BaseViewModel

class ScanQrFragment : BaseBarcodeFragment() {

    /**
     * Scoped to this fragment, so its QR handler state lasts only as long as this screen.
     */
    private val scanViewModel by viewModels<ScanViewModel> {
        BaseViewModel.Factory {
            ScanViewModel(requireActivity().application, StoreDetailActionFactory)
        }
    }

    /**
     * Activity-scoped, so this instance is shared with the activity and its factory runs only if
     * no instance exists there yet.
     */
    private val qrViewModel by activityViewModels<NavigationViewModel> {
        BaseViewModel.Factory {
            NavigationViewModel(requireActivity().application, PopupFactory)
        }
    }

    /**
     * Lazy and built on requireView(), so first access must come after the view exists; the !!
     * throws if the inflated layout has no scanner_view. The laser is hidden once, on that first
     * access.
     */
    private val scannerView by lazy {
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner_view)!!.apply {
            viewFinder.setLaserVisibility(false)
        }
    }

    override fun onPause() {
        // Sets the flags back to visible before calling super, undoing the fullscreen flag that onResume
        // sets.
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Set after super, so the fullscreen flag stays applied for the whole resumed period until
        // onPause clears it.
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override val barcodeView: DecoratedBarcodeView
        get() = scannerView

    /**
     * A null result is ignored, and any exception thrown while parsing the contents is logged and
     * the scan dropped.
     */
    override fun onScanResult(result: ScanIntentResult?) {
        result?.also {
            runCatching {
                Uri.parse(it.contents)
            }.onFailure { error ->
                AppLog.error(error)
            }.onSuccess { uri ->
                scanViewModel.qrCodeHandler.handleDeepLink(uri)
            }
        }
    }

    /**
     * QRコードに限定してスキャンします。
     */
    override fun getScanOptions(): ScanOptions = ScanOptions().apply {
        // Only QR codes are decoded, with an empty prompt and a fixed orientation.
        setDesiredBarcodeFormats(ScanOptions.QR_CODE)
        setPrompt("")
        setOrientationLocked(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createComposeView(R.layout.custom_qr_code_scanner) {
            SystemPaddingLayout {
                // Passed to the bottom menu as its processing state.
                val isProcessing by scanViewModel.qrCodeHandler.existBenefitFlow.collectAsState()
                // A pair whose first value is the dialog title and second value is its subtitle;
                // null means no dialog.
                val dialogMessage = scanViewModel.qrCodeHandler.failureMessageFlow.collectAsState().value
                // Only show the dialog when its title is not blank
                dialogMessage?.takeIf {
                    !it.first.isNullOrBlank()
                }?.let { dialog ->
                    val message = dialog.second
                    // Both dismissing and confirming restart the scanner, so the user can never
                    // leave the dialog with capture paused.
                    SimpleAlertDialog(
                        x = dialog,
                        title = { it.first },
                        subtitle = { message },
                        confirmButtonText = { stringResource(id = R.string.close) },
                        onDismiss = { restartCodeScanner() },
                        onPositive = { restartCodeScanner() }
                    )
                }
                // Inflates the scanner layout that scannerView later finds by R.id.scanner_view.
                AndroidView(
                    factory = {
                        inflater.inflate(R.layout.custom_qr_code_scanner, container, false)
                    },
                    modifier = Modifier.matchParentSize()
                )
                // Back icon in the top-left corner that triggers the activity's back handling.
                Image(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(AppDimens.spacing(2))
                        .size(AppDimens.spacing(3))
                        .align(Alignment.TopStart)
                        .clickable { requireActivity().onBackPressed() }
                )
                ScanQrBottomMenu(
                    isProcessing,
                    {
                        // The list is refreshed before popping, so the destination that handles
                        // ShowStampCardList reads fresh data.
                        qrViewModel.actionCreator().get().query.stampCardListProvider.refresh()
                        setBackStackResult("control", MainActivityControlType.ShowStampCardList)
                        findNavController().popBackStack()
                    },
                    {
                        setBackStackResult("control", MainActivityControlType.ShowHomeWithCitizen)
                        findNavController().popBackStack()
                    },
                    Modifier.align(Alignment.BottomCenter)
                )
            }
        }
    }

    /**
     * Clearing the failure first hides the dialog, because the takeIf/let chain then yields
     * nothing. Capture is resumed only after that.
     */
    private fun restartCodeScanner() {
        scanViewModel.qrCodeHandler.failureMessageFlow.value = null
        captureManager.onResume()
    }
}
