package androidx.databinding;

/**
 * What the data-binding compiler generates for an app that declares no binding adapters of its
 * own: an empty component interface. The generated bindings take it as their component type.
 */
public interface DataBindingComponent {
}
