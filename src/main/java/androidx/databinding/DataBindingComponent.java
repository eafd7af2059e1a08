package androidx.databinding;

/** The data-binding compiler generates this interface; with no binding adapters it is empty. */
public interface DataBindingComponent {
}
