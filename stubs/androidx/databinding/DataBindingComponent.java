// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served):
// the component that generated bindings hand around; this app's bindings need nothing from it.
package androidx.databinding;

public interface DataBindingComponent {
}
