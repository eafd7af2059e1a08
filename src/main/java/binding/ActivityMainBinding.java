/*
 * Binds activity_main and exposes its loading progress bar.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import jp.co.my.sunshine.city.R;

/** Binding of activity_main. */
public class ActivityMainBinding extends LayoutBinding {
    public final ProgressBar loading;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Looked up once here; the field keeps this view for the binding's lifetime.
        loading = root.findViewById(R.id.loading);
    }
}
