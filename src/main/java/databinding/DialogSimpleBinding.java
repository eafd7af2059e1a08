/*
 * Binds dialog_simple; LayoutBinding tags the root and tracks the pending-rebind flag.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of dialog_simple. */
public class DialogSimpleBinding extends binding.LayoutBinding {
    public DialogSimpleBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
