/*
 * Binds activity_auth and exposes its loading progress bar.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import jp.co.my.sunshine.city.R;

/** Binding of activity_auth. */
public class ActivityAuthBinding extends LayoutBinding {
    public final ProgressBar loading;

    public ActivityAuthBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Runs after the base constructor has tagged the root; findViewById gives null if the
        // layout has no view with this id.
        loading = root.findViewById(R.id.loading);
    }
}
