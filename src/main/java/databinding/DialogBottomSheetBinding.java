/*
 * Binds dialog_bottom_sheet with no variables or views of its own, relying on LayoutBinding for
 * everything.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of dialog_bottom_sheet. */
public class DialogBottomSheetBinding extends binding.LayoutBinding {
    public DialogBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
