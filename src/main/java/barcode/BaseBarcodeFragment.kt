/*
 * Base fragment that runs a continuous barcode scan in its layout's barcode view and hands each
 * hit to a subclass. The barcode view and the CaptureManager are created lazily on first use. The
 * lifecycle overrides forward resume, pause, permission results and state saving to the manager.
 * Scanning starts in onStart with the subclass's ScanOptions. A decoded barcode pauses the view,
 * is logged, and reaches onScanResult as a ScanIntentResult.
 */
package barcode

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import logging.AppLog
import scanner.R
import app.coupon.detail.ScannerHost

/**
 * バーコード読み取り用の基底フラグメント
 */
abstract class BaseBarcodeFragment : Fragment(), ScannerHost {

    /** バーコード撮影ビュー */
    private var barcodeViewLazy: Lazy<DecoratedBarcodeView?> =
        lazy { requireView().findViewById(R.id.barcode_view) }

    /** バーコード撮影キャプチャーマネージャーlazy */
    private var captureManagerLazy: Lazy<CaptureManager> =
        lazy { CaptureManager(requireActivity(), barcodeView) }

    /** バーコード読み取りコールバック */
    protected open val barcodeCallback: BarcodeCallback = BarcodeCallback { onBarcodeCallback(it) }

    // region lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_barcode, container, false)

    /**
     * フラグメントがユーザーに表示される直前に呼び出される
     */
    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the background sets the manager up again from
        // the scan options and starts continuous decoding again.
        startDecoding()
    }

    /**
     * フラグメントがユーザーに対して表示および操作可能な状態になった時に呼び出される
     */
    override fun onResume() {
        super.onResume()
        captureManager.onResume()
    }

    /**
     * フラグメントが表示されなくなったが、フラグメントのインスタンスがアクティビティに依然として存在する場合に呼び出される
     * このメソッドが呼び出された後、onStop() メソッドを使用してフラグメントが表示されなくなる
     */
    override fun onPause() {
        super.onPause()
        captureManager.onPause()
    }

    /**
     * 権限の取得したら呼ばれる
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     *  画面回転でActivityが再生成される前にOSにより呼び出される
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager.onSaveInstanceState(outState)
    }

    /**
     * フラグメントの情報を保持するデータ構造を破棄でき、システムリソースを解放する場合に呼び出す
     * なお、すべてのフラグメントがアクティビティで必ずしも呼び出されるわけではない
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Only destroys a manager that was actually created; reading captureManager here would
        // otherwise build a new one for a view that is going away.
        if (captureManagerLazy.isInitialized()) captureManager.onDestroy()
        // Both lazies are replaced because their cached values belong to the destroyed view. A
        // recreated view then gets a fresh lookup and a new CaptureManager, and onDestroy skips
        // the manager unless it was created again.
        barcodeViewLazy = lazy { requireView().findViewById(R.id.barcode_view) }
        captureManagerLazy = lazy { CaptureManager(requireActivity(), barcodeView) }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (captureManagerLazy.isInitialized()) captureManager.onDestroy()
    }

    // endregion

    // region snippets

    /**
     * スキャン結果取得時
     */
    abstract fun onScanResult(result: ScanIntentResult?)

    /**
     * スキャンオプション
     */
    abstract fun getScanOptions(): ScanOptions

    /**
     * バーコード読み取りを開始する
     */
    protected fun startDecoding() {
        // Configures the manager before decoding begins, using an intent built from
        // getScanOptions; null means there is no saved state.
        captureManager.initializeFromIntent(getScanOptions().createScanIntent(requireContext()), null)
        // Does nothing when the layout has no barcode_view, since the lookup then yields null.
        barcodeView?.decodeContinuous(barcodeCallback)
    }

    /**
     * バーコード読み取りコールバック
     */
    private fun onBarcodeCallback(result: BarcodeResult) {
        // Pauses the camera view so no further barcodes are handled while the subclass processes
        // this one.
        barcodeView?.pause()
        onBarcodeScanned(result)
    }

    /**
     * バーコードスキャン時の処理
     */
    fun onBarcodeScanned(result: BarcodeResult) {
        AppLog.log("バーコードキャプチャ::$result")
        // Wraps the raw result in an intent and parses it back with RESULT_OK, giving the same
        // ScanIntentResult shape a launched scan activity returns. A null intent reaches
        // onScanResult as null.
        onScanResult(
            CaptureManager.resultIntent(result, null)?.let {
                ScanIntentResult.parseActivityResult(Activity.RESULT_OK, it)
            }
        )
    }

    // endregion

    // region props

    protected open val barcodeView: DecoratedBarcodeView?
        get() = barcodeViewLazy.value

    /**
     * Reading this creates the CaptureManager, which in turn looks up barcodeView.
     */
    protected val captureManager: CaptureManager
        get() = captureManagerLazy.value

    // endregion
}
