package androidx.databinding;

/**
 * The component interface that the data-binding compiler writes for an app, with a getter for each
 * instance binding adapter. The app's layouts bind no expressions, so there are none.
 */
public interface DataBindingComponent {
}
