/*
 * Provides a binding base for layouts with no variables, tracking only whether a rebind is
 * pending.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of a plain layout without variables: it tags the root and binds nothing. */
public abstract class LayoutBinding extends ViewDataBinding {
    /**
     * Starts true so a pending binding is reported until the first executeBindings run.
     */
    private boolean dirty = true;

    protected LayoutBinding(DataBindingComponent component, View root) {
        // Zero observed fields, so onFieldChange never has a field to report.
        super(component, root, 0);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        // Schedules executeBindings, which clears the flag set just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
