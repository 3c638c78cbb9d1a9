package android.databinding;

/**
 * Stands in for the component interface the data binding compiler writes into the app. The app
 * has no instance binding adapters, so there is nothing to get from it.
 */
public interface DataBindingComponent {
}
