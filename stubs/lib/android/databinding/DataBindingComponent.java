// Stand-in for the Android data-binding runtime's android.databinding.DataBindingComponent (no binding adapters here).
package android.databinding;

public interface DataBindingComponent {
}
