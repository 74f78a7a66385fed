// Stand-in for the androidx.databinding runtime's DataBindingComponent, written from this app's
// callers: the bindings and mappers pass it through; this app's layouts use only static adapters,
// so it declares nothing.
package androidx.databinding;

/**
 * Holds the instance binding adapters of a binding. This app has none, so the interface is empty.
 */
public interface DataBindingComponent {
}
