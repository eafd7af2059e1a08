/*
 * Binds custom_qr_code_scanner; all its behavior comes from LayoutBinding, which tags the root
 * view.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of custom_qr_code_scanner. */
public class QrCodeScannerBinding extends LayoutBinding {
    public QrCodeScannerBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
