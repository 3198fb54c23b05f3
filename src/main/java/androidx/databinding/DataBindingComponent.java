package androidx.databinding;

/**
 * The component the data binding compiler generates for an app; the app's layouts use no binding
 * adapters that need an instance, so it is empty.
 */
public interface DataBindingComponent {
}
