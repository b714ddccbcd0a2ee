package android.databinding;

/**
 * Written by hand as the data-binding compiler would generate it: the app has no binding adapters
 * with instances, so the component holds none.
 */
public interface DataBindingComponent {
}
