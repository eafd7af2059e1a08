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
import component.SimpleAlertDialog
import component.SystemPaddingLayout
import compose.composeView
import jp.syteren.domain.entity.core.type.MainActivityControlType
import jp.co.my.sunshine.city.R
import log.AppLog
import menu.ScanQrBottomMenu
import navigation3.NavigationViewModel
import app.popup2.PopupFactory
import scan.ScanViewModel
import theme.gridUnit
import app.extensions.navigation.setNavigationResult
import viewmodel.ViewModelUtil

class ScanQrFragment : BaseBarcodeFragment() {

    private val scanViewModel by viewModels<ScanViewModel> {
        ViewModelUtil.Factory {
            ScanViewModel(requireActivity().application, StoreDetailActionFactory)
        }
    }

    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity,
     * unlike the fragment-scoped scanViewModel.
     */
    private val qrViewModel by activityViewModels<NavigationViewModel> {
        ViewModelUtil.Factory {
            NavigationViewModel(requireActivity().application, PopupFactory)
        }
    }

    /**
     * Uses requireView(), so the first access must come after the view exists. The laser is hidden
     * once, on that first access.
     */
    private val barcodeView by lazy {
        requireView().findViewById<DecoratedBarcodeView>(R.id.scanner_view).apply {
            viewFinder.setLaserVisibility(false)
        }
    }

    override fun K0() {
        // Sets the flags back to visible before calling super, undoing the fullscreen flag that P0
        // sets.
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        super.K0()
    }

    override fun P0() {
        super.P0()
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override fun getBarcodeView(): DecoratedBarcodeView {
        return barcodeView
    }

    /**
     * A null result is ignored, so nothing reaches the handler and no dialog opens.
     */
    override fun onScanResult(result: ma.p_2?) {
        result?.also {
            // Any exception while parsing is only logged, so an unparsable scan is dropped without
            // a dialog.
            runCatching {
                Uri.parse(it.a())
            }.onFailure { error ->
                AppLog.error(error)
            }.onSuccess { uri ->
                scanViewModel.qrCodeHandler.handleUri(uri)
            }
        }
    }

    /**
     * QRコードに限定してスキャンします。
     */
    override fun getScanOptions(): ma.q_2 = ma.q_2().apply {
        g("QR_CODE")
        i("")
        h(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView(R.layout.custom_qr_code_scanner) {
            SystemPaddingLayout {
                val isProcessing by scanViewModel.qrCodeHandler.isProcessing.collectAsState()
                val dialogMessage = scanViewModel.qrCodeHandler.dialogMessage.collectAsState().value
                // Only show the dialog when its title is not blank
                dialogMessage?.takeIf {
                    !it.first.isNullOrBlank()
                }?.let { dialog ->
                    val message = dialog.second
                    // Closing the dialog either way clears it and restarts scanning.
                    SimpleAlertDialog(
                        data = dialog,
                        caption = { it.first },
                        message = { message },
                        ok = { stringResource(id = R.string.close) },
                        onDismissRequest = { restartCodeScanner() },
                        onOk = { restartCodeScanner() }
                    )
                }
                AndroidView(
                    factory = {
                        inflater.inflate(R.layout.custom_qr_code_scanner, container, false)
                    },
                    modifier = Modifier.matchParentSize()
                )
                Image(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(gridUnit(2))
                        .size(gridUnit(3))
                        .align(Alignment.TopStart)
                        .clickable { requireActivity().onBackPressed() }
                )
                ScanQrBottomMenu(
                    isProcessing,
                    {
                        // Refreshes the stamp card list before leaving, so it has been asked to
                        // reload by the time that screen is shown.
                        qrViewModel.useCase.stampCard.cardList.listState.refresh()
                        // Both menu actions use the same "control" key and differ only in the
                        // control type they send back.
                        setNavigationResult("control", MainActivityControlType.ShowStampCardList)
                        findNavController().popBackStack()
                    },
                    {
                        setNavigationResult("control", MainActivityControlType.ShowHomeWithCitizen)
                        findNavController().popBackStack()
                    },
                    Modifier.align(Alignment.BottomCenter)
                )
            }
        }
    }

    private fun restartCodeScanner() {
        // A null message hides the dialog, since only a non-null pair with a non-blank title is
        // shown.
        scanViewModel.qrCodeHandler.dialogMessage.value = null
        captureManager.x()
    }
}
